/*
 * Carries one sampled remote-signal point of traced-back history: a time string paired with a
 * boxed Boolean value, serializable for transfer.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 回溯的历史遥信数据
 */
@Data
@ApiModel(value = "回溯的历史遥信数据")
public class DataBackHisBoolDataVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "时间")
    private String time;
    @ApiModelProperty(value = "遥信值")
    private Boolean boolValue;

}
