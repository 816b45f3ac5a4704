/*
 * Extends the platform department with map longitude, latitude and a region code, and callSuper =
 * false makes equals and hashCode compare only these three fields.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.system.entity.Dept;

@Data
@EqualsAndHashCode(callSuper = false)
public class AreaVo extends Dept {

    /**
     * Null coordinates go through Jackson's NullSerializer, which writes a JSON null.
     */
    @ApiModelProperty(value = "经度(东经)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lgtd;
    @ApiModelProperty(value = "纬度(北纬)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lttd;

    @ApiModelProperty(value = "行政区划（来源于平台的行政区划表）")
    @QueryField(condition = "%s=#{%s}")
    private String areaCode;
}
