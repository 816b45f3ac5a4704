/*
 * Holds a region's overhaul task count for the current month and the number finished, with the
 * same shape as MaintainVo.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * @description: OverhaulVo 当月检修数量
 */
@Data
@ApiModel(value = "首页-区域当月执行情况-检修")
public class OverhaulVo {

    /**
     * Boxed, so a missing count stays null.
     */
    @ApiModelProperty(value = "检修任务个数")
    private Integer overhaul;

    @ApiModelProperty(value = "检修完成总数")
    private Integer overhaulFinish;
}
