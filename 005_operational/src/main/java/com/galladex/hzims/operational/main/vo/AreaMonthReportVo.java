/*
 * Gathers one area's monthly report figures: planned and actual generation with completion and
 * year-on-year rates, ticket counts and pass rates, and counts of maintenance, inspection, defect,
 * meeting, test, training and safety-check work. Lombok @Data supplies the accessors, equals,
 * hashCode and toString, and the type is Serializable so Java serialization can write it out
 * whole.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * <p>
 * 描述：区域月度报告vo
 * </p>
 */
@Data
public class AreaMonthReportVo implements Serializable {

    @ApiModelProperty("区域Id")
    // 区域Id
    private Long areaId;

    @ApiModelProperty("区域名称")
    // 区域名称
    private String areaName;

    /**
     * Planned and actual power are Float while the rates and the forecast are Double, so
     * arithmetic mixing them widens to double.
     */
    @ApiModelProperty("计划发电量")
    // 计划发电量
    private Float planPower;

    @ApiModelProperty("实际发电量")
    // 实际发电量
    private Float actualPower;

    @ApiModelProperty("发电完成率")
    // 发电完成率
    private Double powerFinishRate;

    @ApiModelProperty("同比")
    // 同比
    private Double comparePowerRate;

    @ApiModelProperty("发电计划预测")
    // 发电计划预测
    private Double predictPlanPower;

    /**
     * Counts are boxed Integers, so a field that is never set stays null rather than 0.
     */
    @ApiModelProperty("操作票")
    // 操作票
    private Integer operate;

    @ApiModelProperty("操作票合格率")
    // 操作票合格率
    private Double operaQualifyRate;

    @ApiModelProperty("工作票")
    // 工作票
    private Integer work;

    @ApiModelProperty("工作票合格率")
    // 工作票合格率
    private Double workQualifyRate;

    @ApiModelProperty("日常维护")
    // 日常维护
    private Integer routineMaintenance;

    @ApiModelProperty("巡检任务")
    // 巡检任务
    private Integer inspect;

    @ApiModelProperty("缺陷数")
    // 缺陷数
    private Integer defect;

    @ApiModelProperty("消缺率")
    // 消缺率
    private Double defectRate;

    @ApiModelProperty("检修任务数量")
    // 检修任务数量
    private Integer maintenanceTasks;

    @ApiModelProperty("安全生产会议次数")
    // 安全生产会议次数
    private Integer safetyMeeting;

    @ApiModelProperty("月度自查报告")
    // 月度自查报告
    private Integer selfReport;

    @ApiModelProperty("设备试验")
    // 设备试验
    private Integer deviceTry;

    @ApiModelProperty("技能培训")
    // 技能培训
    private Integer skillTrainy;

    @ApiModelProperty("安全大检查")
    // 安全大检查
    private Integer securityCheck;

}
