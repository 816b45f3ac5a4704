/*
 * Maps one row of hzims_work_ticket_principal_change, recording the person in charge before and
 * after a handover, for a ticket and the flow step code where it happened. Unlike the
 * members-change entity, both principals are Long IDs rather than strings. Lombok equality skips
 * the inherited TenantEntity fields.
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
 * 工作票负责人变更 实体类
 */
@ApiModel(value = "工作票负责人变更", description = "工作票负责人变更对象")
@Data
@EqualsAndHashCode(callSuper = false)
@TableName("hzims_work_ticket_principal_change")
public class WorkTicketPrincipalChangeEntity extends TenantEntity implements Serializable {
    /**
     * Every field declared here carries an exact-equality QueryField template. The three Long IDs
     * use NullSerializer for nulls, so Jackson writes a missing value as JSON null.
     */
    private static final long serialVersionUID = 1L;

    /** 工作票ID */
    @ApiModelProperty(value = "工作票ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    /** 发生流程*/
    @ApiModelProperty(value = "发生流程")
    @QueryField(condition = "%s=#{%s}")
    private String flowCode;

    /** 原负责人 */
    @ApiModelProperty(value = "原负责人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long initialPrincipal;
    /** 变更负责人 */
    @ApiModelProperty(value = "变更负责人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @QueryField(condition = "%s=#{%s}")
    private Long changePrincipal;
}
