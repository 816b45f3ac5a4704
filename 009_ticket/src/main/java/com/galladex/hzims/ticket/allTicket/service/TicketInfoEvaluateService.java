package com.galladex.hzims.ticket.allTicket.service;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;

import org.springblade.core.mp.base.BaseService;

/**
 *  服务类
 *
 */
public interface TicketInfoEvaluateService extends BaseService<TicketInfoEvaluateEntity> {

}
