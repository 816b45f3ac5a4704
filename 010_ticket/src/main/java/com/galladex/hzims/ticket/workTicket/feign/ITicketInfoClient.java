/*
 * Declares the Feign client through which other services reach work-ticket and operate-ticket data
 * in the hzims-ticket service. The status update and the date-range queries send plain query
 * parameters over GET. The statistic calls POST a free-form map as the JSON body, and only the
 * server interprets its keys. Every reply is wrapped in R, and the annotation names
 * TicketInfoClientFallback as the bean whose methods answer when the remote call fails.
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
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-ticket",
        fallback = TicketInfoClientFallback.class
)
public interface ITicketInfoClient {

	/**
	 * All eight endpoint paths below are built on this prefix, so changing it moves every route at
	 * once and the serving side must match.
	 */
	String API_PREFIX = "/feign/workTicket/info";

	String UPDATE_UNDONE_STATUS = API_PREFIX + "/updateUndoneStatus";

	String GET_WORK_TICKET_BY_TIME = API_PREFIX + "/getWorkTicketByTime";

	/**
	 * Operate-ticket lookup also uses the work-ticket prefix, which gives
	 * /feign/workTicket/info/getOperateTicketByTime rather than the operateTicket prefix used by
	 * IOperateTicketClient.
	 */
	String GET_OPERATE_TICKET_BY_TIME = API_PREFIX + "/getOperateTicketByTime";

	String GET_WORK_TICKET_TRANSFER = API_PREFIX + "/getWorkTicketTransfer";

	String GET_WORK_TICKET_STATISTIC = API_PREFIX + "/getWorkTicketStatistic";

	String GET_OPERATE_TICKET_STATISTIC = API_PREFIX + "/getOperateTicketStatistic";

	String GET_OPERATE_WORK_STATISTIC = API_PREFIX + "/getOperateWorkStatistic";

	String GET_WORK_TICKET_CHECK = API_PREFIX + "/getWorkTicketCheck";

	/**
	 * 修改未开工工作票状态
	 * @param ticketId 工作票主键
	 * @return
	 */
	@GetMapping(UPDATE_UNDONE_STATUS)
	R<Boolean> updateUndoneStatus(@RequestParam Long ticketId);

	/**
	 * 通过时间段查询工作票
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return
	 */
	@GetMapping(GET_WORK_TICKET_BY_TIME)
	R<List<WorkTicketInfoEntity>> getWorkTicketByTime(@RequestParam String startDate,
													  @RequestParam String endDate);

	/**
	 * 通过时间段查询操作票
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return
	 */
	@GetMapping(GET_OPERATE_TICKET_BY_TIME)
	R<List<StandardTicketInfoEntity>> getOperateTicketByTime(@RequestParam String startDate,
															 @RequestParam String endDate);

	/**
	 * 通过时间段查询工作票交接班
	 * @param startDate 开始日期
	 * @param endDate 结束日期
	 * @return
	 */
	@GetMapping(GET_WORK_TICKET_TRANSFER)
	R<List<WorkTicketPrincipalChangeEntity>> getWorkTicketTransfer(@RequestParam String startDate,
																   @RequestParam String endDate);

	/**
	 * 获取工作票统计信息
	 * @param params
	 * @return
	 */
	@PostMapping(GET_WORK_TICKET_STATISTIC)
	R<WorkTicketStatisticVO> getWorkTicketStatistic(@RequestBody Map<String, Object> params);

	/**
	 * 获取操作票统计信息
	 * @param paramMap
	 * @return
	 */
	@PostMapping(GET_OPERATE_TICKET_STATISTIC)
	R<Integer> getOperateTicketStatistic(@RequestBody Map<String, Object> paramMap);

	/**
	 * 获取操作工作流统计信息
	 * @param paramMap
	 * @return
	 */
	@PostMapping(GET_OPERATE_WORK_STATISTIC)
	R<TicketMonthVO> getOperateWorkStatistic(@RequestBody Map<String, Object> paramMap);

	/**
	 * 获取工作票检查总次数
	 * @param startDate
	 * @param endDate
	 * @param dept
	 * @return
	 */
	@GetMapping(GET_WORK_TICKET_CHECK)
	R<SafeCheckStatisticVO> getWorkTicketCheck(@RequestParam("startDate")String startDate, @RequestParam("endDate")String endDate,@RequestParam("dept")Long dept);
}
