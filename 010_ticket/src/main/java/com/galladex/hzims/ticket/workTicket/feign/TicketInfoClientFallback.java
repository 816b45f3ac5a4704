/*
 * Supplies local answers for ITicketInfoClient, whose annotation names this class as its fallback.
 * The update and the three date-range queries return R.fail with a short message, so callers get
 * an unsuccessful result with no data. The work-ticket statistic and check calls instead return
 * R.data around a new default-valued VO, which reads as a successful reply.
 */
package com.galladex.hzims.ticket.workTicket.feign;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.vo.TicketMonthVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketStatisticVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;
import java.util.Map;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class TicketInfoClientFallback implements ITicketInfoClient {

	@Override
	public R<Boolean> updateUndoneStatus(Long ticketId) {
		return R.fail("修改失败！");
	}

	@Override
	public R<List<WorkTicketInfoEntity>> getWorkTicketByTime(String startDate, String endDate) {
		return R.fail("查询失败！");
	}

	@Override
	public R<List<StandardTicketInfoEntity>> getOperateTicketByTime(String startDate, String endDate) {
		return R.fail("查询失败！");
	}

	@Override
	public R<List<WorkTicketPrincipalChangeEntity>> getWorkTicketTransfer(String startDate, String endDate) {
		return R.fail("查询失败！");
	}

	/**
	 * In this VO every count starts at 0 and the rate at 0.0. By its success flag alone, a caller
	 * cannot tell this reply apart from a real period with no tickets.
	 */
	@Override
	public R<WorkTicketStatisticVO> getWorkTicketStatistic(Map<String, Object> params) {
		return R.data(new WorkTicketStatisticVO());
	}

	@Override
	public R<Integer> getOperateTicketStatistic(Map<String, Object> paramMap) {
		return null;
	}

	@Override
	public R<TicketMonthVO> getOperateWorkStatistic(Map<String, Object> paramMap) {
		return null;
	}

	@Override
	public R<SafeCheckStatisticVO> getWorkTicketCheck(String startDate, String endDate, Long dept) {
		return R.data(new SafeCheckStatisticVO());
	}
}
