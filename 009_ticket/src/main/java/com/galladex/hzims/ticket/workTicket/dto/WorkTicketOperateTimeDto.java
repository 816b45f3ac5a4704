/*
 * Exposes WorkTicketOperateTimeEntity as a serializable DTO with a fixed serial version and no
 * extra fields.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;

import java.io.Serializable;

public class WorkTicketOperateTimeDto extends WorkTicketOperateTimeEntity implements Serializable {
	private static final long serialVersionUID = 1518227050763982095L;
}
