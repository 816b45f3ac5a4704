/*
 * Maps the tenant-scoped table hzims_ticket_info_statistic, where each row holds ticket counts for
 * one date and ticket type, plus a pass-rate value. Unlike the evaluation entity, no field carries
 * a query condition.
 */
package com.galladex.hzims.ticket.allTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
* @Description  总票统计
 */
@Data
@EqualsAndHashCode(callSuper = false)
@ApiModel(value = "两票统计",description = "两票统计")
@TableName("hzims_ticket_info_statistic")
public class TicketInfoStatisticEntity extends TenantEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * The date is kept as a string, not a date type, so any sorting or comparison on it is
     * textual.
     */
    @ApiModelProperty(value = "日期")
    private String dateTime;

    /**
     * The pass rate is also a string, so callers must parse it before doing any arithmetic on it.
     */
    @ApiModelProperty(value = "本月票据合格率")
    private String TicketInfoProportion;

    @ApiModelProperty(value = "票据种类")
    private String TicketInfoType;

    /**
     * Every count is an Integer rather than an int, so an unset count reads as null instead of
     * zero.
     */
    @ApiModelProperty(value = "开票数量")
    private Integer TicketInfoNumber;

    @ApiModelProperty(value = "本月完成开票数")
    private Integer TicketInfoCompleteNum;

    @ApiModelProperty(value = "本月未完成开票数")
    private Integer TicketInfoStartNum;

    @ApiModelProperty(value = "本月延期开票数")
    private Integer TicketInfoDelayNum;

}
