/*
 * Maps one row of hzims_work_ticket_content, a child record of a work ticket that holds the work
 * location, equipment name and task text. ticketId links the row to its ticket. Its @QueryField
 * equality condition lets a list query return the rows of one ticket, and a missing id is
 * serialized through NullSerializer as JSON null. The id and tenant columns come from
 * TenantEntity.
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
 * 工作票内容附属表 实体类
 */
@ApiModel(value = "工作票内容", description = "工作票内容附属表")
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_work_ticket_content")
public class WorkTicketContentEntity extends TenantEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /** 工作票ID */
    @ApiModelProperty(value = "工作票ID")
    @QueryField(condition = "%s=#{%s}")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long ticketId;

    /** 工作地点及设备名称 */
    @ApiModelProperty(value = "工作地点及设备名称")
    private String addressEquName;

    /** 工作任务及内容 */
    @ApiModelProperty(value = "工作任务及内容")
    private String workContent;
}
