/*
 * Describes one station marker for a map: the owning department, the station name, its coordinates
 * and its administrative area code and name.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import org.springblade.core.mp.support.QueryField;

@Data
public class MapMarkerVo  {

    @ApiModelProperty("机构ID")
    private Long deptId;

    @ApiModelProperty("站点名称")
    private String stationName;

    /**
     * Float keeps a missing coordinate distinct from 0.0, and NullSerializer writes it as an
     * explicit JSON null.
     */
    @ApiModelProperty("经度(东经)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lgtd;

    @ApiModelProperty("纬度(北纬)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lttd;

    /**
     * The QueryField template builds an equality condition on this field when it is used as a
     * query filter.
     */
    @ApiModelProperty("行政区划（来源于平台的行政区划表）")
    @QueryField(condition = "%s=#{%s}")
    private String areaCode;

    @ApiModelProperty("区域名称")
    private String areaName;
}
