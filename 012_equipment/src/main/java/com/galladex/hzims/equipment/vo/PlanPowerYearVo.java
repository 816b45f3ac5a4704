/*
 * Pairs one yyyy-MM month with its planned generation. getPlanGenerationByYear in the
 * plan-generation client returns a list of these, one per month of the requested year.
 */
package com.galladex.hzims.equipment.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 年度每月计划发电量
 */
@Data
@ApiModel(value = "月计划发电量")
public class PlanPowerYearVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "月份，yyyy-MM")
    private String mon;
    @ApiModelProperty(value = "计划发电量")
    private Float planPower;

}
