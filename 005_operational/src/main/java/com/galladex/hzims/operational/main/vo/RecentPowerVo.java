/*
 * Generation for a day labelled by a date string.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 近期发电量对象
 */
@Data
public class RecentPowerVo {

    @ApiModelProperty(value = "日期")
    private String day;

    @ApiModelProperty(value = "发电量")
    private Float power;
}
