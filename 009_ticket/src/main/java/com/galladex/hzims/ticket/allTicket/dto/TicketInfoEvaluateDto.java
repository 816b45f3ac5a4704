/*
 * Request body for evaluations. It extends the evaluation entity with a ticketType, which the
 * evaluate controller reads to decide which ticket table gets its evaluated flag set.
 */
package com.galladex.hzims.ticket.allTicket.dto;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class TicketInfoEvaluateDto extends TicketInfoEvaluateEntity implements Serializable {
    private static final long serialVersionUID = -4416736590841388580L;

    /**
     * 工作票种类 1:标准票 2:两种票
     */
    @ApiModelProperty(value = "工作票种类")
    private Integer ticketType;


}
