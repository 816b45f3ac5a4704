/*
 * Converts statistic entities into view objects by a property copy, then turns the stored text
 * pass rate into a number.
 */
package com.galladex.hzims.ticket.allTicket.wrapper;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;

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
		// 合格率以文本存储（如 100%），同 getTicketStatistic 去掉百分号按数值返回
		String proportion = Func.toStr(TicketInfoStatistic.getTicketInfoProportion()).replace("%", "");
		// Only plain decimals pass once the percent sign is dropped, e.g. "66.67%" becomes 66.67;
		// text such as "N/A" or an empty value leaves the copied field untouched.
		if (proportion.matches("-?[0-9]+(\\.[0-9]+)?")) {
			ticketInfoStatisticVO.setTicketInfoProportion(Double.valueOf(proportion));
		}
		return ticketInfoStatisticVO;
	}

}
