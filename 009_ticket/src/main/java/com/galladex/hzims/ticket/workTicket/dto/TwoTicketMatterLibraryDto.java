/*
 * Exposes TwoTicketMatterLibraryEntity as a serializable DTO with a fixed serial version and no
 * fields of its own.
 */
package com.galladex.hzims.ticket.workTicket.dto;

import com.galladex.hzims.ticket.workTicket.entity.TwoTicketMatterLibraryEntity;

import java.io.Serializable;

public class TwoTicketMatterLibraryDto extends TwoTicketMatterLibraryEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
