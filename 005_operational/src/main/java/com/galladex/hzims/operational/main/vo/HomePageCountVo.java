/*
 * Holds one station's home-page figures: location, area, organization, name and five generation
 * and utilization numbers. Null coordinates are still written to JSON as explicit nulls, and the
 * two area fields carry an equality query template. The five double fields are primitives, so an
 * unset one reads as 0.0 rather than null.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import org.springblade.core.mp.support.QueryField;

@Data
public class HomePageCountVo{
    @ApiModelProperty(value = "经度(东经)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lgtd;
    @ApiModelProperty(value = "纬度(北纬)")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float lttd;
    @ApiModelProperty(value = "行政区划（来源于平台的行政区划表）")
    @QueryField(condition = "%s=#{%s}")
    private String areaCode;
    @ApiModelProperty(value = "区/县名称")
    @QueryField(condition = "%s=#{%s}")
    private String areaName;
    @ApiModelProperty(value = "机构ID")
    private Long deptId;
    @ApiModelProperty(value = "站点名称")
    private String stationName;
    @ApiModelProperty(value = "发电完成率")
    private double generationPercentageComplete;
    @ApiModelProperty(value = "区域/集团发电占比")
    private double areaMakeUp;
    @ApiModelProperty(value = "电站利用率")
    private double stationUse;
    @ApiModelProperty(value = "容量利用率")
    private double capacityUse;
    @ApiModelProperty(value = "发电量统计")
    private double generationCount;
}
