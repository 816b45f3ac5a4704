/*
 * Holds a duty's task counts for routine maintenance, defect elimination, overhaul and inspection,
 * each as a total and a finished or handled count, in boxed Integers that stay null until set.
 */
package com.galladex.hzims.operational.duty.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class DutyTaskVo {

    @ApiModelProperty("日常维护总数")
    private Integer maintainSum;

    @ApiModelProperty("日常维护完成数量")
    private Integer maintainFinish;

    @ApiModelProperty("消缺总数")
    private Integer shortagesSum;

    @ApiModelProperty("消缺数量")
    private Integer shortages;

    @ApiModelProperty("检修数量")
    private Integer overhaul;

    @ApiModelProperty("检修完成数量")
    private Integer overhaulFinish;

    @ApiModelProperty("巡检数量")
    private Integer inspect;

    @ApiModelProperty("巡检完成数量")
    private Integer inspectFinish;
}
