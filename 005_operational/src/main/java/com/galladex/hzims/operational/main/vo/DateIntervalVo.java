/*
 * Start and end time pair held as strings, with no parsing or ordering check.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 时间区间对象
 */
@Data
public class DateIntervalVo {

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;
}
