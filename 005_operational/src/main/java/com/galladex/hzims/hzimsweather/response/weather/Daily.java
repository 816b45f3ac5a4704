/*
 * Holds one forecast day from the daily forecast reply: the date and that day's high and low
 * temperature, all kept as strings.
 */
package com.galladex.hzims.hzimsweather.response.weather;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 和风天气 逐天预报
 */
@Data
public class Daily implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("预报日期 yyyy-MM-dd")
    private String fxDate;

    @ApiModelProperty("预报当天最高温度")
    private String tempMax;

    @ApiModelProperty("预报当天最低温度")
    private String tempMin;
}
