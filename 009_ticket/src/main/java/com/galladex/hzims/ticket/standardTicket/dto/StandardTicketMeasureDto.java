/*
 * Carries the measure entity's fields as a serializable transfer type with Lombok equality, used
 * as filter and update input by the measure service.
 */
package com.galladex.hzims.ticket.standardTicket.dto;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * @description: StandardTicketMeasureDto
 */
@EqualsAndHashCode
public class StandardTicketMeasureDto extends StandardTicketMeasureEntity implements Serializable {
    private static final long serialVersionUID = -6375665235957091286L;
}
