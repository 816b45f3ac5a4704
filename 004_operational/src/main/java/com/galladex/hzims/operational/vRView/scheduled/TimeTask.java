/*
 * Every ten seconds, per the cron expression, pushes hotspot readings to the registered WebSocket
 * sessions by creating an endpoint object and calling sendFind. This works because sessions and
 * their parameters are held in static maps; any exception is logged and SUCCESS is still returned.
 */
package com.galladex.hzims.operational.vRView.scheduled;

import com.galladex.hzims.operational.vRView.ws.HzWebSocketServer;
import com.xxl.job.core.biz.model.ReturnT;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
public class TimeTask {

    private static final Logger log = LoggerFactory.getLogger(TimeTask.class);

    @Scheduled(cron = "0/10 * * * * ?")
    public ReturnT<String> getTimingPushHotSpotData() throws Exception {
        HzWebSocketServer webSocketSet = new HzWebSocketServer();
        try {
            webSocketSet.sendFind();
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return ReturnT.SUCCESS;
    }
}
