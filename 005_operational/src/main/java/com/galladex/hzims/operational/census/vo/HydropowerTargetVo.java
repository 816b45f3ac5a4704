/*
 * Reports one station's generated electricity and power as nullable doubles for a census response,
 * with Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class HydropowerTargetVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * A null value in this field, or in power, is written as JSON null through NullSerializer.
     */
    @ApiModelProperty(value = "发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double electric;

    @ApiModelProperty(value = "功率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double power;
}
