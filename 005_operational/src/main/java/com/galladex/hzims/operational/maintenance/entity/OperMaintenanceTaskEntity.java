/*
 * Maps one maintenance task record to the hzims_oper_maintenance_task table through MyBatis-Plus,
 * inheriting tenant and base columns from TenantEntity. It holds the task's device code,
 * maintenance type code, generated task code, linked library item, workflow instance ID, executor,
 * timing, standard and actual hours, anomaly flag, ticket link, delay state and owning plan ID.
 * Lombok's @Data generates the accessors, and @EqualsAndHashCode(callSuper = true) makes equality
 * and hashing include the inherited fields as well as the ones declared here. The nullable fields
 * marked with NullSerializer serialize a null as an explicit JSON null through that serializer.
 * Only planEndTime declares a "yyyy-MM-dd HH:mm:ss" pattern for both Spring request binding and
 * Jackson output, so it reads and writes as, for example, "2024-03-01 08:30:00". disposeTime,
 * executeTime and delayDate carry no pattern and use the mapper's default date handling;
 * disposeTime is a java.util.Date while the others are LocalDateTime.
 */
package com.galladex.hzims.operational.maintenance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * OperMaintenanceTask实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_oper_maintenance_task")
@ApiModel(value = "OperMaintenanceTask对象", description = "")
public class OperMaintenanceTaskEntity extends TenantEntity {

    /**
     * Fixed version ID for Java serialization. Changing it makes instances serialized under the
     * old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String emCode;

    /**
     * 维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他
     */
    @ApiModelProperty(value = "维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他")
    private String typeCode;

    /**
     * 任务编码,后台自动生成
     */
    @ApiModelProperty(value = "任务编码,后台自动生成")
    private String taskCode;

    /**
     * 维护项目
     */
    @ApiModelProperty(value = "维护项目")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long refLibraryId;

    /**
     * 维护标题
     */
    @ApiModelProperty(value = "维护标题")
    private String title;
    /**
     * 工作流实例ID
     */
    @ApiModelProperty(value = "工作流实例ID")
    private String processInstanceId;
    /**
     * 执行人
     */
    @ApiModelProperty(value = "执行人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private String disposer;

    /**
     * 任务按周期生成计划时间
     */
    @ApiModelProperty(value = "任务按周期生成计划时间")
    private Date disposeTime;

    /**
     * 执行时间
     */
    @ApiModelProperty(value = "执行时间")
    private LocalDateTime executeTime;

    /**
     * 标准工时
     */
    @ApiModelProperty(value = "标准工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer hours;

    /**
     * 实际工时
     */
    @ApiModelProperty(value = "实际工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer actHours;

    /**
     * 维护内容
     */
    @ApiModelProperty(value = "维护内容")
    private String content;


    /**
     * 操作规范
     */
    @ApiModelProperty(value = "操作规范")
    private String workStandards;

    /**
     * 安全警告
     */
    @ApiModelProperty(value = "安全警告")
    private String safo;

    /**
     * 是否异常  0=否 1=是
     */
    @ApiModelProperty(value = "是否异常  0=否 1=是")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer isAnomaly;

    /**
     * 遗留问题
     */
    @ApiModelProperty(value = "遗留问题")
    private String legacy;

    /**
     * 问题描述
     */
    @ApiModelProperty(value = "问题描述")
    private String description;

    /**
     * 任务类型
     */
    @ApiModelProperty(value = "任务类型")
    private String taskType;

    /**
     * 票据ID
     */
    @ApiModelProperty(value = "票据ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long ticketId;

    /**
     * 延期状态
     */
    @ApiModelProperty(value = "延期状态")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer delayStatus;

    /**
     * 延期时间
     */
    @ApiModelProperty(value = "延期时间")
    private LocalDateTime delayDate;

    /**
     * 计划结束时间
     */
    @ApiModelProperty(value = "计划结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime planEndTime;

    /**
     * 计划ID
     */
    @ApiModelProperty(value = "计划ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long planId;

}
