/*
 * Declares real-time monitoring entry points that each take a string: live data, station access
 * counts and the centralized monitoring page. It also declares building a websocket TextMessage
 * from message parameters.
 */
package com.galladex.hzims.operational.station.service;

import com.galladex.hzims.operational.config.vo.MessageParamVo;

import org.springframework.web.socket.TextMessage;

public interface IRealMonitorService {
    /**
     * 实时监测
     */
    void realTimeData(String param);

    /**
     * 厂站接入情况
     *
     * @param param
     */
    void stationDataCount(String param);

    /**
     * 集中监视页面
     *
     * @param accessToken
     */
    void centralizedMonitoring(String accessToken);

    /**
     * 构造websocket推送消息
     * @param params
     */
    TextMessage getSendMessage(MessageParamVo params);
}
