/*
 * Exposes WorkTicketFlowEntity as a serializable DTO and adds no fields of its own.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;

import java.io.Serializable;

public class WorkTicketFlowDto extends WorkTicketFlowEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
