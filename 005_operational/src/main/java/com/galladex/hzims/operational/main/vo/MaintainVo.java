/*
 * Holds a region's routine-maintenance count for the current month and how many of those were
 * finished.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel(value = "首页-区域当月执行情况-日常维护")
public class MaintainVo {

    /**
     * Boxed Integers, so an unset count stays null rather than 0.
     */
    @ApiModelProperty(value = "日常维护数")
    private Integer maintain;

    @ApiModelProperty(value = "日常维护完成数")
    private Integer maintainFinish;
}
