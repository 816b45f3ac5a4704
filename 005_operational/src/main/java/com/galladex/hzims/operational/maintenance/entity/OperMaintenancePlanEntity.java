/*
 * A MyBatis-Plus entity mapped to the table hzims_oper_maintenance_plan, describing a recurring
 * maintenance plan for equipment. The maintenance mode decides whether a person does the work or a
 * duty shift does, through the duty class and duty group ids. The plan carries its own process
 * key, title, operating standards, safety warning and task type. It shares the equipment code,
 * maintenance item, type code, executor, date, standard hours and content columns with the
 * maintenance parameter entity, but has no actual hours. The task-creation time field is described
 * as used only by back-end logic, not by form input.
 */
package com.galladex.hzims.operational.maintenance.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * Lombok generates accessors and value equality; callSuper true makes equals and hashCode also
 * cover TenantEntity's inherited fields. The table name binds this class to the plan table for
 * MyBatis-Plus CRUD.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_oper_maintenance_plan")
@ApiModel(value = "OperMaintenancePlan对象", description = "")
public class OperMaintenancePlanEntity extends TenantEntity {

    /**
     * A fixed version id for Java serialization, kept stable across field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 设备编码
     */
    @ApiModelProperty(value = "设备编码")
    private String emCode;
    /**
     * 维护模式  01=人员 02=值班
     */
    @ApiModelProperty(value = "维护模式  01=人员 02=值班")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer maintenanceModel;
    /**
     * 班次
     */
    @ApiModelProperty(value = "班次")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long imsDutyClassId;
    /**
     * 班组
     */
    @ApiModelProperty(value = "班组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long imsDutyGroupId;
    /**
     * 维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他
     */
    @ApiModelProperty(value = "维护类型  01=定期试验 02=定期保养 03=定期操作 04=其他")
    private String typeCode;
    /**
     * 流程key
     */
    @ApiModelProperty(value = "流程key")
    private String procDefId;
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
     * 执行人
     */
    @ApiModelProperty(value = "执行人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long disposer;
    /**
     * 执行日期
     */
    @ApiModelProperty(value = "执行日期")
    private Date disposeTime;
    /**
     * 标准工时
     */
    @ApiModelProperty(value = "标准工时")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer hours;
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
     * 生成任务时间,仅在后台业务使用
     */
    @ApiModelProperty(value = "生成任务时间,仅在后台业务使用")
    private Date createTaskTime;

    /**
     * 任务类型
     */
    @ApiModelProperty(value = "任务类型")
    private String taskType;

}
