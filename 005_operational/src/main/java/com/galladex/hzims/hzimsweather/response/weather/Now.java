/*
 * Holds the current weather readings. Temperature and precipitation arrive as strings and need
 * parsing before any arithmetic, and icon is a condition code paired with the text description.
 */
package com.galladex.hzims.hzimsweather.response.weather;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 和风天气 实时天气
 */
@Data
public class Now implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("温度，摄氏度")
    private String temp;

    @ApiModelProperty("天气状况图标代码")
    private String icon;

    @ApiModelProperty("天气状况文字描述")
    private String text;

    @ApiModelProperty("当前小时累计降水量，毫米")
    private String precip;
}
