/*
 * Serves the Feign endpoints under /feign/allTicket/info that other services call for ticket
 * reporting. They cover monthly work and operation ticket statistics for a set of departments,
 * statistics for one date, and the double-ticket pass rate and pass counts. Each method only
 * prepares its arguments and delegates to the first-work-ticket service, the standard ticket
 * service or the statistic service. No state is kept between calls.
 */
package com.galladex.hzims.ticket.allTicket.fegin;

import com.google.common.collect.Lists;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoStatisticService;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassVO;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzims.ticket.standardTicket.service.impl.StandardTicketInfoServiceImpl;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 流程票 控制器
 *
 */
@Slf4j
@RestController
@RequestMapping("/feign/allTicket/info")
@RequiredArgsConstructor
public class TicketInfoAllClient implements ITicketInfoAllClient{

    private final TicketInfoStatisticService statisticService;

    private final StandardTicketInfoServiceImpl standardTicketInfoService;

    private final IFirstWorkTicketService firstWorkTicketService;

    @GetMapping("/getTicketReportStatistic")
    public List<TicketInfoStatisticVO> getTicketReportStatistic(String startDate, String endDate, String deptIds) {
        // deptIds must be a non-blank, comma-separated list of numbers. For example, "12,34"
        // becomes [12, 34]. Blank input makes the supplier throw a ServiceException, and a
        // non-numeric entry throws a NumberFormatException during parsing.
        Assert.isTrue(StringUtil.isNoneBlank(deptIds), ()->{throw new ServiceException("站点统计月报工作票查询机构ID不能为空");});
        List<Long> deptIdList = Arrays.stream(deptIds.split(",")).map(Long::parseLong).collect(Collectors.toList());
        TicketInfoStatisticVO workTicketStatistic = firstWorkTicketService.workTicketReportStatistic(startDate, endDate, deptIdList);
        TicketInfoStatisticVO operateTicketStatistic = standardTicketInfoService.operateTicketReportStatistic(startDate, endDate, deptIdList);
        // The list always holds two entries, the work-ticket statistic first and the
        // operation-ticket statistic second.
        return Lists.newArrayList(workTicketStatistic, operateTicketStatistic);
    }

    /**
     * 按日期统计工作票
     * @param dateTime 日期
     */
    @Override
    @GetMapping("/getTicketStatistic")
    @Transactional(rollbackFor = Exception.class)
    public List<TicketInfoStatisticVO> getTicketStatistic(@RequestParam String dateTime) {


        // The method-level transaction covers this service call and rolls back on any exception.
        List<TicketInfoStatisticVO> ticketInfoStatisticVOS = statisticService.getTicketStatistic(dateTime);

        return ticketInfoStatisticVOS;
    }

    /**
     * 获取双票合格率
     */
    @Override
    @GetMapping("/getDoublePassRate")
    public DoublePassRateVO getDoublePassRate(List<Long> depatList, LocalDateTime firstDateTime, LocalDateTime now) {

        // The department list and the time range pass through unchanged; the standard ticket
        // service computes the rate.
        return standardTicketInfoService.getDoublePassRate(depatList,firstDateTime,now);
    }


    /**
     * 获取双票合格数量
     */
    @Override
    @GetMapping("/getDoublePassQuantity")
    public List<DoublePassVO> getDoublePassQuantity(@RequestParam Map<String,String> stationMap, LocalDateTime firstDateTime, LocalDateTime now) {
        // Feign 将站点Map逐项作为查询参数传递，去掉时间参数后即为站点ID与机构ID的对应关系
        stationMap.remove("firstDateTime");
        stationMap.remove("now");

        // Only station entries reach the service. For example, a query holding two station keys
        // plus firstDateTime and now arrives here as a map of just those two station entries.
        return standardTicketInfoService.getDoublePassQuantity(stationMap,firstDateTime,now);
    }
}
