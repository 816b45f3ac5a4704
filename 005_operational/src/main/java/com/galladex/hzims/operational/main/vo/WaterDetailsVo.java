/*
 * Carries the details of one water-conservancy area or station as a Lombok data object, so
 * getters, setters, equals, hashCode and toString are generated, while the Swagger annotations
 * describe each field for the API docs; it holds no logic of its own.
 */
package com.galladex.hzims.operational.main.vo;

import com.galladex.hzims.hzimsweather.response.weather.Daily;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel("水利区域/站点详情对象")
@Data
public class WaterDetailsVo {

    @ApiModelProperty(value = "机构Id")
    private Long departId;

    @ApiModelProperty(value = "机构名称")
    private String departName;

    @ApiModelProperty(value = "水利厂站数")
    private Integer waterStationCount;

    /**
     * Reuses the Daily response type from the weather module, so any change to that class changes
     * what this view exposes.
     */
    @ApiModelProperty(value = "七日内天气")
    private List<Daily> weather;

    @ApiModelProperty(value = "泵站利用率")
    private Double stationUseRate;

    @ApiModelProperty(value = "泵组利用率")
    private Double  groupUseRate;

    @ApiModelProperty(value = "限制水位")
    private Double limitWaterLevel;

    @ApiModelProperty(value = "闸前水位")
    private Double frontWaterLevel;

    @ApiModelProperty(value = "闸后水位")
    private Double backWaterLevel;

    @ApiModelProperty(value = "降雨量")
    private Double rainfall;

    @ApiModelProperty(value = "行政区划（来源于平台的行政区划表）")
    private String areaCode;
    
    @ApiModelProperty(value = "经度")
    private Float longitude;

    @ApiModelProperty(value = "纬度")
    private Float latitude;

    /**
     * Held as a String rather than a number, unlike the water-level and rainfall fields.
     */
    @ApiModelProperty(value = "实时温度")
    private String temp;

    @ApiModelProperty(value = "降雨量同比趋势分析")
    private List<WaterYearDataVo> yearList;

    @ApiModelProperty(value = "排序")
    private Integer sort;

}
