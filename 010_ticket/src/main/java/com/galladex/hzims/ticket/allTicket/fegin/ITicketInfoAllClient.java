/*
 * Declares a remote HTTP client for the hzims-ticket service that fetches ticket statistics and
 * double-confirmation process figures as GET requests with query parameters. When a call fails,
 * the registered fallback class answers instead, and every one of its methods returns null.
 */
package com.galladex.hzims.ticket.allTicket.fegin;

import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassVO;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
		value = "hzims-ticket",
		fallback = TicketInfoAllClientFallback.class
)
public interface ITicketInfoAllClient {
	/**
	 * Each endpoint path begins with this prefix, but some constants already include it and others
	 * do not.
	 */
	String API_PREFIX = "/feign/allTicket/info";

	String GET_TICKET_STATISTIC = API_PREFIX+"/getTicketStatistic";

	/**
	 * Unlike GET_TICKET_STATISTIC, this constant has no prefix; the mapping adds API_PREFIX where
	 * it is used, giving /feign/allTicket/info/getDoublePassRate.
	 */
	String DOUBLE_PASS_RATE= "/getDoublePassRate";

	String DOUBLE_PASS_QUANTITY= "/getDoublePassQuantity";

	String GET_TICKET_REPORT_STATISTIC = API_PREFIX+"/getTicketReportStatistic";

	/**
	 * The department ids travel as one string parameter, not as a list.
	 */
	@GetMapping(GET_TICKET_REPORT_STATISTIC)
	List<TicketInfoStatisticVO> getTicketReportStatistic(@RequestParam String startDate,@RequestParam String endDate,@RequestParam String deptIds);

	@GetMapping(GET_TICKET_STATISTIC)
	List<TicketInfoStatisticVO> getTicketStatistic(@RequestParam("dateTime") String dateTime);

	/**
	 * 双确认双放流程合格率统计
	 * @param depatList 站点
	 * @param firstDateTime 开始时间
	 * @param now 结束时间
	 */
	@GetMapping(API_PREFIX + DOUBLE_PASS_RATE)
	DoublePassRateVO getDoublePassRate(@RequestParam("depatList") List<Long> depatList,@RequestParam("firstDateTime") LocalDateTime firstDateTime,@RequestParam("now") LocalDateTime now);

	/**
	 * 双确认双放流程数量统计
	 */
	@GetMapping(API_PREFIX + DOUBLE_PASS_QUANTITY)
	List<DoublePassVO> getDoublePassQuantity(@RequestParam("stationMap") Map<String,String> stationMap, @RequestParam("firstDateTime") LocalDateTime firstDateTime, @RequestParam("now") LocalDateTime now);



}
