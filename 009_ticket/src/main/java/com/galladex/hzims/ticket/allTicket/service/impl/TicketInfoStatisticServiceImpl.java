/*
 * Implements the statistic service by inheriting CRUD from the base service and handing
 * getTicketStatistic straight to the mapper.
 */
package com.galladex.hzims.ticket.allTicket.service.impl;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.mapper.TicketInfoStatisticMapper;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoStatisticService;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import java.util.List;

import javax.annotation.Resource;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 *  服务实现类
 *
 */
@Slf4j
@Service
public class TicketInfoStatisticServiceImpl extends BaseServiceImpl<TicketInfoStatisticMapper, TicketInfoStatisticEntity> implements TicketInfoStatisticService {

	@Resource
	TicketInfoStatisticMapper ticketInfoStatisticMapper;

	/**
	 * Passes dateTime through unchanged and returns the mapper's list as is, with no conversion in
	 * Java. Callers should pass the stored form, e.g. yyyy-MM as the job writes it.
	 */
	@Override
	public List<TicketInfoStatisticVO> getTicketStatistic(String dateTime) {
		List<TicketInfoStatisticVO> list = ticketInfoStatisticMapper.getTicketStatistic(dateTime);
		return list;
	}
}
