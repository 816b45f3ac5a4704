/*
 * Service contract for the saved monthly statistics: inherited CRUD, which the job's save uses,
 * plus a lookup of view objects by dateTime.
 */
package com.galladex.hzims.ticket.allTicket.service;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 *  服务类
 *
 */
public interface TicketInfoStatisticService extends BaseService<TicketInfoStatisticEntity> {


	List<TicketInfoStatisticVO> getTicketStatistic(String dateTime);

}
