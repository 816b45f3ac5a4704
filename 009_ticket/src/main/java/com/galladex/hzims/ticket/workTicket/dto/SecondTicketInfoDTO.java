/*
 * Reuses every field of SecondTicketInfoEntity unchanged under a DTO type name.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.SecondTicketInfoEntity;

public class SecondTicketInfoDTO extends SecondTicketInfoEntity {
}
