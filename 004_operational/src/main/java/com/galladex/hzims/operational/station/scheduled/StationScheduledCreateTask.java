/*
 * Runs as the XXL-JOB handler registered as imsDeptCreate. Each firing calls the department
 * service's automaticAddOrUpdate and ignores the job parameter.
 */
package com.galladex.hzims.operational.station.scheduled;

import com.galladex.hzims.operational.station.service.IImsDeptService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 站点 定时创建新建 修改人员
 *
 */
@Component
public class StationScheduledCreateTask {

    private static final Logger log = LoggerFactory.getLogger(StationScheduledCreateTask.class);

    private final IImsDeptService imsDeptService;



    public StationScheduledCreateTask(IImsDeptService imsDeptService) {
        this.imsDeptService = imsDeptService;
    }



    @XxlJob("imsDeptCreate")
    public ReturnT<String> imsDeptAddOrUpdate(String param) throws Exception {
        this.imsDeptService.automaticAddOrUpdate();
        // This is reached only when automaticAddOrUpdate returns normally. An exception from it
        // propagates out of the handler instead.
        return new ReturnT<>("SUCCESS");
    }
}
