package com.galladex.hzims.ticket.allTicket.service.impl;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import com.galladex.hzims.ticket.allTicket.mapper.TicketInfoEvaluateMapper;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoEvaluateService;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 *  服务实现类
 *
 */
@Slf4j
@Service
public class TicketInfoEvaluateServiceImpl extends BaseServiceImpl<TicketInfoEvaluateMapper, TicketInfoEvaluateEntity> implements TicketInfoEvaluateService {

}
