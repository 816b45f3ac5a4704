/*
 * Carries one month's production-task statistics for a home-page panel: for each of five task
 * types (daily maintenance, defect elimination, overhaul, operation tickets, work tickets) it
 * holds a total count, a finished or qualified count, and a completion or pass rate kept as a
 * String, plus an integer sort key. Nothing here computes the rates; whoever builds the object
 * must supply them already formatted.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Builder;
import lombok.Data;

@Data
@ApiModel("首页-生产管理-当月任务统计情况")
@Builder
public class AreaMonthRunVo {
    /**
     * 当月日常维护总数
     */
    @ApiModelProperty("当月日常维护总数")
    private Integer maintainSumMoth;

    /**
     * 当月日常维护完成数
     */
    @ApiModelProperty("当月日常维护完成数")
    private Integer maintainFinishSumMoth;

    /**
     * 当月日常维护完成率
     */
    @ApiModelProperty("当月日常维护完成率")
    private String maintainRateMoth;

    /**
     * 当月消缺总数
     */
    @ApiModelProperty("当月消缺总数")
    private Integer shortagesSumMoth;

    /**
     * 当月消缺数
     */
    @ApiModelProperty("当月消缺数")
    private Integer shortagesMoth;

    /**
     * 当月消缺完成率
     */
    @ApiModelProperty("当月消缺完成率")
    private String shortagesRateMoth;

    /**
     * 当月检修总数
     */
    @ApiModelProperty("当月检修总数")
    private Integer overhaulSumMoth;

    /**
     * 当月检修完成数
     */
    @ApiModelProperty("当月检修完成数")
    private Integer overhaulFinishSumMoth;

    /**
     * 当月检修完成率
     */
    @ApiModelProperty("当月检修完成率")
    private String overhaulRateMoth;

    /**
     * 当月操作票总数
     */
    @ApiModelProperty("当月操作票总数")
    private Integer operateSumMoth;

    /**
     * 当月操作票合格数
     */
    @ApiModelProperty("当月操作票合格数")
    private Integer operateQualifySumMoth;

    /**
     * 当月操作票合格率
     */
    @ApiModelProperty("当月操作票合格率")
    private String operateRateMoth;

    /**
     * 当月工作票总数
     */
    @ApiModelProperty("当月工作票总数")
    private Integer workSumMoth;

    /**
     * 当月工作票合格数
     */
    @ApiModelProperty("当月工作票合格数")
    private Integer workQualifySumMoth;

    /**
     * 当月工作票合格率
     */
    @ApiModelProperty("当月工作票合格率")
    private String workRateMoth;

    /**
     * 排序字段
     */
    @ApiModelProperty("排序字段")
    private Integer sort;
}
