/*
 * Persistent record of an emergency repair order, mapped by MyBatis-Plus to hzims_oper_repair and
 * extending TenantEntity for its inherited columns. Lombok generates accessors, and equals and
 * hashCode include the parent's fields. People and the team are stored as Long ids and measure
 * lists as JSON text. handleStatus marks the order's step in the repair flow, and
 * processInstanceId links the order to its workflow instance.
 */
package com.galladex.hzims.ticket.repair.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 紧急抢修单实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "紧急抢修单", description = "紧急抢修单")
@TableName("hzims_oper_repair")
public class RepairEntity extends TenantEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "抢修单编号")
    private String number;

    @ApiModelProperty(value = "单位")
    private String company;

    @ApiModelProperty(value = "设备编码")
    private String emCode;

    /**
     * This and the other Long person and team ids use NullSerializer for null values, so a missing
     * id is written as JSON null.
     */
    @ApiModelProperty(value = "抢修任务发起人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long originator;

    @ApiModelProperty(value = "工作负责人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long charge;

    @ApiModelProperty(value = "抢修班组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long repairTeam;

    @ApiModelProperty(value = "应急抢修人员")
    private String repairPersonnel;

    /**
     * A JSON array kept as plain text; the service must serialize and parse it itself.
     */
    @ApiModelProperty(value = "安全措施(JSON数组)")
    private String safetyMeasures;

    @ApiModelProperty(value = "许可人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long licensor;

    /**
     * The same pattern is used for form binding and JSON, so a time in the pattern's layout is
     * read and written alike.
     */
    @ApiModelProperty(value = "许可时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date licensorTime;

    @ApiModelProperty(value = "许可人补充安全措施(JSON数组)")
    private String licensorMeasures;

    @ApiModelProperty(value = "抢修开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date implementStartTime;

    @ApiModelProperty(value = "抢修结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date implementEndTime;

    /**
     * Stored separately; nothing in this class derives it from the start and end times.
     */
    @ApiModelProperty(value = "抢修工时")
    private Double implementHours;

    @ApiModelProperty(value = "抢修执行情况")
    private String implementDesc;

    @ApiModelProperty(value = "注意事项")
    private String pointsAttention;

    @ApiModelProperty(value = "保留的安全措施")
    private String reserveMeasures;

    @ApiModelProperty(value = "许可人备注")
    private String licensorMemo;

    @ApiModelProperty(value = "许可人确认抢修完成时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private Date licensorCompleteTime;

    /**
     * Integer rather than int, so it may be null until a step sets it; the property text lists 0
     * to 4.
     */
    @ApiModelProperty(value = "处理状态(0:确认抢修 1:抢修许可 2:执行情况填报 3:许可人确认 4:已恢复)")
    private Integer handleStatus;

    /**
     * Kept as a String id of the workflow instance that drives this order.
     */
    @ApiModelProperty(value = "工作流ID")
    private String processInstanceId;
}
