package com.galladex.hzims.ticket.allTicket.wrapper;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 包装类,返回视图层所需的字段
 *
 */
public class TicketInfoStatisticWrapper extends BaseEntityWrapper<TicketInfoStatisticEntity, TicketInfoStatisticVO>  {

	public static TicketInfoStatisticWrapper build() {
		return new TicketInfoStatisticWrapper();
	}

	@Override
	public TicketInfoStatisticVO entityVO(TicketInfoStatisticEntity TicketInfoStatistic) {
		TicketInfoStatisticVO ticketInfoStatisticVO = BeanUtil.copy(TicketInfoStatistic, TicketInfoStatisticVO.class);

		return ticketInfoStatisticVO;
	}

}
