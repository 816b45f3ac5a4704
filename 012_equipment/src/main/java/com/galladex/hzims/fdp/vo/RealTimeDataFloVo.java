/*
 * Holds one current telemetry reading: the time as a string and a boxed Float value, which can
 * therefore be null.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 遥测实时值
 */
@Data
@ApiModel(value = "遥测实时值")
public class RealTimeDataFloVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "时间")
    private String time;
    @ApiModelProperty(value = "遥测值")
    private Float value;

}
