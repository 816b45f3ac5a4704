/*
 * Report-statistics row that extends the ticket-info entity with a delay ID and an evaluation
 * code; Lombok equality and hashing compare only these two added fields.
 */
package com.galladex.hzims.ticket.workTicket.vo;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class WorkTicketReportStatisticVO extends WorkTicketInfoEntity implements Serializable {

    @ApiModelProperty("延期ID")
    private Long delayId;

    @ApiModelProperty(value = "合格状态，1为合格；2或空为不合格")
    private Integer evaluation;
}
