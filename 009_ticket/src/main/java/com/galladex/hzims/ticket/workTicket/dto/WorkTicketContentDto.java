/*
 * Adds only a serialVersionUID to the work ticket content entity; without Lombok annotations, it
 * gains no generated members.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;

import java.io.Serializable;

public class WorkTicketContentDto extends WorkTicketContentEntity implements Serializable {
	private static final long serialVersionUID = 1L;
}
