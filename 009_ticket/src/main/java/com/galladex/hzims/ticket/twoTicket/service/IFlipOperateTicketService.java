package com.galladex.hzims.ticket.twoTicket.service;

import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketInfoDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketInfoVO;

/**
 * 倒闸操作票
 *
 */
public interface IFlipOperateTicketService extends ITwoTicketService<StandardTicketInfoEntity, StandardTicketInfoDto, StandardTicketInfoVO> {

}
