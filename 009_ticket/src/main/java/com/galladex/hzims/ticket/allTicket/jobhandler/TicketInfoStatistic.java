/*
 * Builds one month's ticket statistics as a scheduled job: for every work-ticket and
 * operate-ticket type listed in the two dictionaries, it counts that month's tickets through the
 * mappers, derives a pass rate and saves one statistic entity per type. Work types are counted
 * with the work ticket mapper and also get a delayed count. Operate types are counted with the
 * standard ticket mapper. The two proportion helpers turn counts into percent strings.
 */
package com.galladex.hzims.ticket.allTicket.jobhandler;

import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoStatisticService;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.standardTicket.mapper.StandardTicketInfoMapper;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketInfoService;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketDelayService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.system.entity.Dict;
import org.springblade.system.feign.IDictClient;
import org.springblade.system.feign.ISysClient;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Component;

/**
 * 票单月统计
 */
@Component
public class TicketInfoStatistic {
    private static Logger logger = LoggerFactory.getLogger(TicketInfoStatistic.class);

    @Resource
    IUserClient iUserClient;
    @Resource
    ISysClient iSysClient;
    @Resource
    private IDictClient dictClient;
    @Resource
    private TicketInfoStatisticService statisticService;
    @Resource
    private IWorkTicketInfoService workTicketInfoService;
    @Resource
    private IStandardTicketInfoService standardTicketInfoService;
    @Resource
    private IWorkTicketDelayService workTicketDelayService;
    @Resource
    WorkTicketInfoMapper workTicketInfoMapper;
    @Resource
    StandardTicketInfoMapper standardTicketInfoMapper;

    /**
     * Runs under the job name TicketInfoMonthStatistic; the job parameter picks the month, and
     * SUCCESS is returned once both loops complete.
     */
    @XxlJob(value = "TicketInfoMonthStatistic")
    public ReturnT<String> TicketInfoMonthStatistic(String dateTime) {
        logger.info("===========================================進入統計==================================");
        Calendar calendar = Calendar.getInstance();

        // Null, empty or "1" selects the current month; anything else is read as yyyy-MM, e.g.
        // "2024-03" gives year 2024 and month 3.
        if (null == dateTime || "".equals(dateTime) || "1".equals(dateTime)) {
            calendar.setTime(new Date());
        } else {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
                calendar.setTime(sdf.parse(dateTime));
            } catch (ParseException e) {
                // An unparsable parameter is only logged, so the calendar keeps the current time
                // and the job counts the current month.
                logger.error(e.getMessage(), e);
            }
        }

        String time = new SimpleDateFormat("yyyy-MM").format(calendar.getTime());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here.
        int month = calendar.get(Calendar.MONTH) + 1;//获取本月

        //查询所有
        List<Dict> allTicketList = new ArrayList<Dict>();
        List<Dict> workList = dictClient.getList("workTicketType").getData();
        List<Dict> operateList = dictClient.getList("operateTicketType").getData();
        allTicketList.addAll(workList);
        allTicketList.addAll(operateList);
        new ArrayList<>();
        for (Dict t : workList) {
            TicketInfoStatisticEntity ticketInfoStatistic = new TicketInfoStatisticEntity();
            ticketInfoStatistic.setDateTime(time);
            ticketInfoStatistic.setTicketInfoType(t.getDictValue());
            Map<String,Object> queryMap = new HashMap<>(0);
            queryMap.put("year",year);
            queryMap.put("month",month);
            queryMap.put("ticketTypes",t.getDictKey());

            // Total for the type, filtered only by year, month and the dictionary key.
            ticketInfoStatistic.setTicketInfoNumber(workTicketInfoMapper.countByMap(queryMap));

            // Adding statusIn to the same map narrows the total to finished tickets; this count is
            // also the pass-rate denominator.
            queryMap.put("statusIn",TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus());
            int completeCount = workTicketInfoMapper.countByMap(queryMap);
            ticketInfoStatistic.setTicketInfoCompleteNum(completeCount);

            // The map is cleared and refilled so the next count filters by statusNotIn alone, not
            // by both status keys.
            queryMap.clear();
            queryMap.put("year",year);
            queryMap.put("month",month);
            queryMap.put("ticketTypes",t.getDictKey());
            queryMap.put("statusNotIn",TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus());
            ticketInfoStatistic.setTicketInfoStartNum(workTicketInfoMapper.countByMap(queryMap));

            // 本月该类型存在延期记录的工作票数
            queryMap.remove("statusNotIn");
            // statusNotIn was removed first, so the delayed count covers finished and unfinished
            // tickets of the type.
            queryMap.put("isDelay", true);
            ticketInfoStatistic.setTicketInfoDelayNum(workTicketInfoMapper.countByMap(queryMap));
            // Integer.valueOf throws NumberFormatException for a non-numeric dictionary key, which
            // ends the run. The pass rate is qualified over completed: 3 of 4 gives "75%".
            int qualifiedCount = workTicketInfoMapper.qualifiedCount(Integer.valueOf(t.getDictKey()),year,month);
            ticketInfoStatistic.setTicketInfoProportion(IntegerProportion(qualifiedCount, completeCount));

            // Each run inserts new rows; no earlier row for the same month and type is looked up
            // or replaced here.
            statisticService.save(ticketInfoStatistic);
        }
        // Operate tickets follow the same steps with the same FINISH status value, but no delayed
        // count is set.
        for (Dict t : operateList) {
            TicketInfoStatisticEntity ticketInfoStatistic = new TicketInfoStatisticEntity();
            ticketInfoStatistic.setDateTime(time);
            ticketInfoStatistic.setTicketInfoType(t.getDictValue());

            Map<String,Object> queryMap = new HashMap<>(0);
            queryMap.put("year",year);
            queryMap.put("month",month);
            queryMap.put("ticketTypes",t.getDictKey());

            ticketInfoStatistic.setTicketInfoNumber(standardTicketInfoMapper.countByMap(queryMap));

            queryMap.put("statusIn",TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus());
            int completeCount = standardTicketInfoMapper.countByMap(queryMap);
            ticketInfoStatistic.setTicketInfoCompleteNum(completeCount);
            queryMap.clear();
            queryMap.put("year",year);
            queryMap.put("month",month);
            queryMap.put("ticketTypes",t.getDictKey());

            queryMap.put("statusNotIn",TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus());
            ticketInfoStatistic.setTicketInfoStartNum(standardTicketInfoMapper.countByMap(queryMap));

            int qualifiedCount = standardTicketInfoMapper.qualifiedCount(Integer.valueOf(t.getDictKey()),year,month);
            ticketInfoStatistic.setTicketInfoProportion(IntegerProportion(qualifiedCount,completeCount));

            statisticService.save(ticketInfoStatistic);
        }

        return ReturnT.SUCCESS;
    }


    /**
     * Formats valueA over valueB as a percent with at most two decimals, using the default locale.
     * A zero denominator gives "0%". Example: 2 and 3 give 66.666…, formatted as "66.67%".
     */
    public String IntegerProportion(Integer valueA, Integer valueB) {
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(2);
        if (valueB == 0) {
            return numberFormat.format(0) + "%";
        }
        String result = numberFormat.format((float) valueA / (float) valueB * 100);
        return result + "%";
    }

    /**
     * Divides to two places with HALF_DOWN before the 0.00% pattern multiplies by 100, so results
     * land on whole percents: 1 over 3 becomes 0.33 and then "33.00%". A zero valueB throws
     * ArithmeticException.
     */
    public String BigDecimalProportion(BigDecimal valueA, BigDecimal valueB) {
        BigDecimal divide = valueA.divide(valueB, 2, BigDecimal.ROUND_HALF_DOWN);
        DecimalFormat df = new DecimalFormat("0.00%");
        String result = df.format(divide);
        return result;
    }
}
