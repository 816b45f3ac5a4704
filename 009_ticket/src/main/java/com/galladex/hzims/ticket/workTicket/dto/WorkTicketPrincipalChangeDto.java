/*
 * Exposes WorkTicketPrincipalChangeEntity as a serializable DTO with a fixed serial version and no
 * extra fields of its own.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;

import java.io.Serializable;

public class WorkTicketPrincipalChangeDto extends WorkTicketPrincipalChangeEntity implements Serializable {
	private static final long serialVersionUID = 1913248159229664383L;
}
