/*
 * Exposes WorkTicketMembersChangeEntity as a serializable DTO with a fixed serial version and no
 * extra fields.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;

import java.io.Serializable;

public class WorkTicketMembersChangeDto extends WorkTicketMembersChangeEntity implements Serializable {
	private static final long serialVersionUID = -1463390561252935588L;
}
