/*
 * Exposes WorkTicketSafetyMeasureEntity as a serializable DTO with a fixed serial version and no
 * extra fields.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;

import java.io.Serializable;

public class WorkTicketSafetyMeasureDto extends WorkTicketSafetyMeasureEntity implements Serializable {
	private static final long serialVersionUID = 2786937823448107442L;
}
