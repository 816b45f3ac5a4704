/*
 * Maps wt_sp_ticket_relation: one row per spare part used on a work ticket under a receive order,
 * recording how many of that part the ticket used.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 领用单与工单关联实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("wt_sp_ticket_relation")
@ApiModel(value = "SpTicketRelation对象", description = "领用单与工单关联")
public class SpTicketRelationEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "领用单ID")
    private Long orderId;

    /**
     * The ticket id is held as a String, unlike the Long order and spare ids, and ticket keeps the
     * ticket's number alongside it.
     */
    @ApiModelProperty(value = "工单ID")
    private String ticketId;

    @ApiModelProperty(value = "工单编号")
    private String ticket;

    @ApiModelProperty(value = "备件ID")
    private Long spBasicId;

    @ApiModelProperty(value = "工单使用数量")
    private Integer amount;
}
