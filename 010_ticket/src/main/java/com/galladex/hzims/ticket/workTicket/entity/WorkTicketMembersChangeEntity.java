/*
 * Maps one row of hzims_work_ticket_members_change, recording the team members before and after a
 * change, for a ticket and the flow step code where the change happened. Lombok equality ignores
 * inherited TenantEntity fields, so two rows that differ only in inherited columns compare equal.
 */
package com.galladex.hzims.ticket.workTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 工作班组成员变更 实体类
 */
@ApiModel(value = "工作班组成员变更", description = "工作班组成员变更对象")
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("hzims_work_ticket_members_change")
public class WorkTicketMembersChangeEntity extends TenantEntity implements Serializable {
    /**
     * Both member lists are plain strings whose QueryField templates test exact equality, so a
     * query on initialMembers matches only an identical whole value, not one member within it.
     */
    private static final long serialVersionUID = 1L;

    /** 工作票ID */
    @ApiModelProperty(value = "工作票ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    /** 发生流程Code */
    @ApiModelProperty(value = "发生流程Code")
    @QueryField(condition = "%s=#{%s}")
    private String flowCode;

    /** 初始成员 */
    @ApiModelProperty(value = "初始成员")
    @QueryField(condition = "%s=#{%s}")
    private String initialMembers;
    /** 变更成员 */
    @ApiModelProperty(value = "变更成员")
    @QueryField(condition = "%s=#{%s}")
    private String changeMembers;
}
