/*
 * Runs as an XXL-JOB handler registered under PUSH_HSTOCK_ALERT_MESSAGE_HANDLE, passes a time
 * string to IStockAlertService.stockAlertPushMessage, and reports SUCCESS to the scheduler.
 */
package com.galladex.hzims.spare.scheduled;

import com.galladex.hzims.spare.service.IStockAlertService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import java.util.Date;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.stereotype.Component;

import static com.galladex.hzims.spare.constants.ScheduledConstant.PUSH_HSTOCK_ALERT_MESSAGE_HANDLE;

/**
 * 定时器，备品备件库存预警推送任务
 */
@Component
public class AssetsCreateTask {

    private static final Logger log = LoggerFactory.getLogger(AssetsCreateTask.class);

    private final IStockAlertService stockAlertService;

    private final BladeLogger logger;

    @XxlJob(PUSH_HSTOCK_ALERT_MESSAGE_HANDLE)
    public ReturnT<String> pushStockAlertMessage(String param) throws Exception {
        // Func.isBlank treats null, empty and whitespace-only parameters alike, so a run with no
        // argument sends the current time as yyyy-MM-dd HH:mm:ss, for example "… 08:30:00".
        if(Func.isBlank(param)) {
            param = DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss");
        }
        stockAlertService.stockAlertPushMessage(param);
        // SUCCESS is reached only when the push call returns normally; an exception from it
        // propagates to the job framework instead.
        return new ReturnT<>("SUCCESS");
    }

    /**
     * Both collaborators arrive through constructor injection, which lets the two fields stay
     * final.
     */
    public AssetsCreateTask(IStockAlertService stockAlertService, BladeLogger logger) {
        this.stockAlertService = stockAlertService;
        this.logger = logger;
    }
}
