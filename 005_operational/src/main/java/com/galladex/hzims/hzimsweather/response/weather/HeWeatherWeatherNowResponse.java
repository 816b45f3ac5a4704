/*
 * Wraps the current-weather reply, whose single now field holds the Now readings.
 */
package com.galladex.hzims.hzimsweather.response.weather;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 和风天气 实时天气响应
 */
@Data
public class HeWeatherWeatherNowResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("实时天气")
    private Now now;
}
