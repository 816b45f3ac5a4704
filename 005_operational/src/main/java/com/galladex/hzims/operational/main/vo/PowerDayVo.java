/*
 * Generation for one day of a month, the day held as a number.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 日发电量对象
 */
@Data
public class PowerDayVo {

    @ApiModelProperty(value = "日")
    private Integer day;

    @ApiModelProperty(value = "发电量")
    private Float power;
}
