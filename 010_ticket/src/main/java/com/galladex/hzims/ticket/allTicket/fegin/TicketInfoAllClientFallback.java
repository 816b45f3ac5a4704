/*
 * Supplies the replies used when a remote ticket-statistics call fails, so callers get a value
 * rather than an exception.
 */
package com.galladex.hzims.ticket.allTicket.fegin;

import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassVO;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Component;

/**
 * Registered as a component so that the client annotation's fallback reference can resolve to a
 * bean.
 */
@Component
public class TicketInfoAllClientFallback implements ITicketInfoAllClient {

	@Override
	public List<TicketInfoStatisticVO> getTicketReportStatistic(String startDate, String endDate, String deptIds) {
		// Returns null, not an empty list, so callers must check for null before iterating.
		return null;
	}

	@Override
	public List<TicketInfoStatisticVO> getTicketStatistic(String dateTime) {
		return null;
	}

	@Override
	public DoublePassRateVO getDoublePassRate(List<Long> depatList, LocalDateTime firstDateTime, LocalDateTime now) {
		// The pass-rate object is also null on failure.
		return null;
	}

	@Override
	public List<DoublePassVO> getDoublePassQuantity(Map<String, String> stationMap, LocalDateTime firstDateTime, LocalDateTime now) {
		return null;
	}
}
