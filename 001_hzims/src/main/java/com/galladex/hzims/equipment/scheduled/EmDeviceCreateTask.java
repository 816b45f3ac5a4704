/*
 * Exposes two XXL-JOB handlers that pass work to injected services. One triggers the
 * plan-generation service's scheduled update and the other runs the device-info service's load
 * routine. Each returns a SUCCESS result once its call completes, and the handlers share no state
 * beyond the two services.
 */
package com.galladex.hzims.equipment.scheduled;

import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.service.IPlanGenerationService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 *
 * 查询设备表的基本的信息，并保存到redis
 *
 */
@Component
public class EmDeviceCreateTask {
    private static final Logger log = LoggerFactory.getLogger(EmDeviceCreateTask.class);

    @Autowired
    private IPlanGenerationService planGenerationService;

    @Autowired
    private IEmInfoService emService;

    /**
     * The value is the handler name that the XXL-JOB admin uses to dispatch this job.
     */
    @XxlJob(value = "emDeviceLastMonthPracticalGeneration")
    public ReturnT<String> initializeData(String param) throws Exception {
            planGenerationService.doUpdateScheduled();
            return new ReturnT<String>("SUCCESS");
    }

    @XxlJob(value = "loadEmInfo")
    public ReturnT<String> loadEmInfo(String param) throws Exception {
        // Any exception thrown here propagates out of the handler, so no SUCCESS result is
        // returned for that run.
        emService.loadEmInfo();
        return new ReturnT<>("SUCCESS");
    }


}
