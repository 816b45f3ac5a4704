/*
 * Declares an empty service type with no methods and no parent interface.
 */
package com.galladex.hzims.ticket.twoTicket.service;

public interface IEmergencyTicketService {
}
