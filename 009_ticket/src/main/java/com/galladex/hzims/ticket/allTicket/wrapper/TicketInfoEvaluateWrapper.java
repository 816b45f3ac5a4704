/*
 * Converts evaluation entities into view objects: build returns a new wrapper each time, and
 * entityVO copies the entity into a new view object with nothing added.
 */
package com.galladex.hzims.ticket.allTicket.wrapper;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoEvaluateVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 包装类,返回视图层所需的字段
 *
 */
public class TicketInfoEvaluateWrapper extends BaseEntityWrapper<TicketInfoEvaluateEntity, TicketInfoEvaluateVO>  {

	public static TicketInfoEvaluateWrapper build() {
		return new TicketInfoEvaluateWrapper();
	}

	@Override
	public TicketInfoEvaluateVO entityVO(TicketInfoEvaluateEntity TicketInfoEvaluate) {
		TicketInfoEvaluateVO ticketInfoEvaluateVO = BeanUtil.copy(TicketInfoEvaluate, TicketInfoEvaluateVO.class);

		return ticketInfoEvaluateVO;
	}

}
