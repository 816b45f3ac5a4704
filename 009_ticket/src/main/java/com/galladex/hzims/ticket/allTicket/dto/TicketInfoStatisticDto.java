/*
 * Adds no fields to the ticket statistic entity and serves as its transfer form.
 */
package com.galladex.hzims.ticket.allTicket.dto;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 两票统计 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class TicketInfoStatisticDto extends TicketInfoStatisticEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
