/*
 * Second-type ticket service contract, reusing the two-ticket operations over the same work ticket
 * entity, DTO and VO types.
 */
package com.galladex.hzims.ticket.twoTicket.service;

import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;

public interface ISecondTicketService extends ITwoTicketService<WorkTicketInfoEntity, WorkTicketInfoDto, WorkTicketInfoVO> {
}
