/*
 * XXL-JOB handler messageRemindingCreateHandler that calls the duty-record service's
 * messageRemonding and reports SUCCESS when it returns. Any exception from the service propagates
 * to the job framework.
 */
package com.galladex.hzims.operational.duty.scheduled;

import com.galladex.hzims.operational.duty.service.IImsDutyRecService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DutyRecCreateTask {
    private static final Logger log = LoggerFactory.getLogger(DutyRecCreateTask.class);



    @Autowired
    private IImsDutyRecService recService;


    /**
     * 消息提醒
     */
    @XxlJob("messageRemindingCreateHandler")
    public ReturnT<String> messageRemonding(String param) throws Exception {
        recService.messageRemonding();
        return new ReturnT<String>("SUCCESS");
    }

}
