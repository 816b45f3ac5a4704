/*
 * Number of running units and their running hours.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 水利运行对象
 */
@Data
public class WaterRunVo {

    @ApiModelProperty(value = "运行台数")
    private Integer count;

    @ApiModelProperty(value = "运行时长")
    private Double hour;
}
