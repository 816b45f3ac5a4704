/*
 * Holds one time/value point as two Strings, so a reader must parse the value before doing any
 * arithmetic on it.
 */
package com.galladex.hzims.operational.census.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 水位/流量数据
 */
@Data
public class WaterFlowDataVo {

    @ApiModelProperty(value = "时间")
    private String time;

    @ApiModelProperty(value = "值")
    private String value;
}
