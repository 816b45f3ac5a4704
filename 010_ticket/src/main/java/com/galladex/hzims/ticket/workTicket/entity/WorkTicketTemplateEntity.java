/*
 * Describes one work ticket template row, stored in the hzims_work_ticket_template table and
 * scoped per tenant through the fields inherited from TenantEntity. A row holds the equipment,
 * ticket type, linked business task and plan, the team and its members, work location and content,
 * the planned time window and the person in charge. Hand-entered values for team members and the
 * duty principal sit beside the id-based ones. Lombok generates the accessors, and field
 * annotations drive both query filtering and JSON output.
 */
package com.galladex.hzims.ticket.workTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.time.LocalDateTime;

import lombok.Data;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * Each QueryField template puts the column in its first %s and the parameter in its second.
 * Equipment code, ticket type, task type, plan id and task id therefore match exactly, while
 * equipment name, company and task name match as substrings, with %% giving a literal percent
 * wildcard on each side. NullSerializer writes null Long ids as JSON null, and both plan times are
 * read and written as yyyy-MM-dd HH:mm:ss.
 */
@ApiModel("工作票模板")
@TableName("hzims_work_ticket_template")
@Data
public class WorkTicketTemplateEntity extends TenantEntity {


    /**
     * Fixed rather than computed, so adding fields does not by itself change the serialization
     * version.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 设备code
     */
    @ApiModelProperty(value = "设备code")
    @QueryField(condition = "%s=#{%s}")
    private String emCode;
    /**
     * 设备名称
     */
    @ApiModelProperty(value = "设备名称")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String emName;
    /**
     * 工作票类型
     */
    @ApiModelProperty(value = "工作票类型")
    @QueryField(condition = "%s=#{%s}")
    private String type;

    /**
     * 单位
     */
    @ApiModelProperty(value = "单位")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String company;

    /**
     * 关联业务类型
     */
    @ApiModelProperty(value = "关联业务类型")
    @QueryField(condition = "%s=#{%s}")
    private String taskType;

    /**
     * 计划ID
     */
    @ApiModelProperty("计划ID")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private  Long planId;
    /**
     * 关联业务ID
     */
    @ApiModelProperty(value = "关联业务ID")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long taskId;

    /**
     * 关联业务名称
     */
    @ApiModelProperty(value = "关联业务名称")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String taskName;
    /**
     * 班组
     */
    @ApiModelProperty(value = "班组")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private  Long classGroup;

    /**
     * 班组名称
     */
    @ApiModelProperty(value = "班组名称")
    private String classGroupName;


    /**
     * 班组成员
     */

    @ApiModelProperty(value = "班组成员")
    private String classGroupMembers;

    /**
     * 班组成员手填
     */

    @ApiModelProperty(value = "班组成员手填")
    private String classGroupMembersManual;

    /**
     * 工作地点及设备名称
     */
    @ApiModelProperty(value = "工作地点及设备名称")
    private String addressEquName;
    /**
     * 工作任务及内容
     */
    @ApiModelProperty(value = "工作任务及内容")
    private String workContent;

    /**
     * 计划开始时间
     */
    @ApiModelProperty(value = "计划开始时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime planStartTime;

    /**
     * 计划结束时间
     */
    @ApiModelProperty(value = "计划结束时间")
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    private LocalDateTime planEndTime;

    /**
     * 负责人
     */
    @ApiModelProperty(value = "负责人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long principal;
    /**
     * 手填值班负责人
     */
    @ApiModelProperty(value = "手填值班负责人")
    private String principalManual;

}
