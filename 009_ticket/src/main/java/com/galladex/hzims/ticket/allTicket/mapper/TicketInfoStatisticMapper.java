/*
 * Data access for statistic entities; besides the inherited CRUD, it declares getTicketStatistic,
 * which returns view objects for a dateTime string.
 */
package com.galladex.hzims.ticket.allTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import java.util.List;

/**
 *  Mapper 接口
 *
 */
public interface TicketInfoStatisticMapper extends BaseMapper<TicketInfoStatisticEntity> {
	List<TicketInfoStatisticVO> getTicketStatistic(String dateTime);


}
