/*
 * Holds XXL-JOB handlers, each registered under its annotation name, that forward a period
 * parameter to a monitoring, focus property or abnormal alarm service and then report SUCCESS.
 * Every handler replaces a blank parameter with the current year and month, formatted as yyyy-MM,
 * before the call. A scheduled run with no parameter therefore works on the running month. An
 * exception from a service call propagates out of the handler instead of returning SUCCESS.
 */
package com.galladex.hzims.operational.config.scheduled;

import com.galladex.hzims.operational.alert.service.AbnormalAlarmService;
import com.galladex.hzims.operational.config.service.StFocusPropertiesService;
import com.galladex.hzims.operational.station.service.IRealMonitorService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Date;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 异常告警定时任务
 */
@Component
@Slf4j
public class StAlamRecordTask {


    /**
     * Bound from the hzims.operation.comprehensiveD property at startup; no default is given, so
     * the bean cannot be created without that property.
     */
    @Value("${hzims.operation.comprehensiveD}")
    public String path;
    @Autowired
    private IRealMonitorService monitorService;
    @Autowired
    private AbnormalAlarmService abnormalAlarmService;
    @Autowired
    private StFocusPropertiesService stFocusPropertiesService;


    /**
     * 定时统计电站数据
     */
    @XxlJob("stationDataCount")
    public ReturnT<String> stationDataCount(String param) throws Exception {
        // 参数为空时默认取当前年月
        if(Func.isBlank(param)){
            // Func.isBlank treats null and whitespace-only parameters alike, so both fall back to
            // the current month.
            param = DateUtil.format(new Date(), "yyyy-MM");
        }
        //执行操作
        monitorService.stationDataCount(param);
        return new ReturnT<>("SUCCESS");
    }

    /**
     * 定时关注电站的真实id
     */
    @XxlJob("realIdData")
    public ReturnT<String> realIdData(String param) throws Exception {
        // 参数为空时默认取当前年月
        if(Func.isBlank(param)){
            // The yyyy-MM default goes on to getStationRealIds in the same way as the other
            // handlers pass it on.
            param = DateUtil.format(new Date(), "yyyy-MM");
        }
        //执行操作
        stFocusPropertiesService.getStationRealIds(param);

        return new ReturnT<>("SUCCESS");
    }

    /**
     * 定时查询实时数据
     */
    @XxlJob("realTimeData")
    public ReturnT<String> realTimeData(String param) throws Exception {
        // 参数为空时默认取当前年月
        if(Func.isBlank(param)){
            param = DateUtil.format(new Date(), "yyyy-MM");
        }

        monitorService.realTimeData(param);

        return new ReturnT<>("SUCCESS");
    }


    /**
     * 定时查询集控表格数据
     */
    @XxlJob("centralizedMonitoring")
    public ReturnT<String> centralizedMonitoring(String param) throws Exception {
        // 参数为空时默认取当前年月
        if(Func.isBlank(param)){
            param = DateUtil.format(new Date(), "yyyy-MM");
        }

        monitorService.centralizedMonitoring(param);

        return new ReturnT<>("SUCCESS");
    }


    /**
     * 定时查询生成异常告警
     */
    @XxlJob("alarmDataHandle")
    public ReturnT<String> alarmDataHandle(String param) throws Exception {
        // 参数为空时默认取当前年月
        if(Func.isBlank(param)){
            param = DateUtil.format(new Date(), "yyyy-MM");
        }
        // Alarm generation goes through AbnormalAlarmService, unlike the station data, real-time
        // and centralized monitoring handlers.
        abnormalAlarmService.alarmDataHandle(param);

        return new ReturnT<>("SUCCESS");
    }





}
