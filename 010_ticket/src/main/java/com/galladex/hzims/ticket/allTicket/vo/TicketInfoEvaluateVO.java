/*
 * Exposes the inherited fields of the ticket-content evaluation entity as a serializable view
 * object and adds no fields of its own.
 */
package com.galladex.hzims.ticket.allTicket.vo;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import lombok.Data;

import java.io.Serializable;

/**
 * 票据内容评估表
 *
 */
@Data
public class TicketInfoEvaluateVO extends TicketInfoEvaluateEntity implements Serializable {

	private static final long serialVersionUID = -8870464581684939369L;


}
