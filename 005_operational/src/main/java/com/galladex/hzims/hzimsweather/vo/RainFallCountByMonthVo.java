/*
 * Holds a monthly rainfall total keyed by a yyyy-MM string. rainFallCount is a boxed Double, so it
 * is null until set.
 */
package com.galladex.hzims.hzimsweather.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 月降雨量统计
 */
@Data
public class RainFallCountByMonthVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty("年月 yyyy-MM")
    private String yearAndMonth;

    @ApiModelProperty("月降雨量，毫米")
    private Double rainFallCount;
}
