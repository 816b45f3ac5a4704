/*
 * Weather summary with icon, description, and current, maximum and minimum temperature. All five
 * are held as strings, so no parsing or unit conversion happens here.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 天气
 */
@Data
public class WeatherVo {

    @ApiModelProperty(value = "天气图标")
    private String icon;

    @ApiModelProperty(value = "天气")
    private String text;

    @ApiModelProperty(value = "温度")
    private String temp;

    @ApiModelProperty(value = "最高温度")
    private String tempMax;

    @ApiModelProperty(value = "最低温度")
    private String tempMin;
}
