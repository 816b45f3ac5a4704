/*
 * Maps the tenant-scoped table hzims_ticket_info_evaluate, where each row ties an evaluation text
 * to a ticket id, and marks how each field filters a query.
 */
package com.galladex.hzims.ticket.allTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
* @Description  总评价信息表
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "两票统计",description = "两票统计")
@TableName("hzims_ticket_info_evaluate")
public class TicketInfoEvaluateEntity extends TenantEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Its query condition template is an exact equality match on the ticket id.
     */
    @ApiModelProperty(value = "标准票ID")
    @QueryField(condition = "%s=#{%s}")
    private Long ticketId;

    /**
     * Its query condition wraps the value in wildcards on both sides, so a search matches any
     * evaluation text that contains the given fragment.
     */
    @ApiModelProperty(value = "评价内容")
    @QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
    private String evaluate;
}
