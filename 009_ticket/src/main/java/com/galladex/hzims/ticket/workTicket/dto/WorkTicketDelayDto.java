/*
 * Exposes WorkTicketDelayEntity as a serializable DTO and adds no fields of its own.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;

import java.io.Serializable;

public class WorkTicketDelayDto extends WorkTicketDelayEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
