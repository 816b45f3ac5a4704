/*
 * Wraps the daily forecast reply. Its daily list deserializes into Daily entries, one per forecast
 * day.
 */
package com.galladex.hzims.hzimsweather.response.weather;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 和风天气 逐天预报响应
 */
@Data
public class HeWeatherWeatherDailyResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("逐天预报")
    private List<Daily> daily;
}
