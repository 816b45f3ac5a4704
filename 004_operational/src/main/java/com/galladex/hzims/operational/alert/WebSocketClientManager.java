/*
 * Keeps one alert WebSocket connection alive: at the start of every minute it either sends a soe
 * request on the open connection or builds a new AlertWebSocketClient for the configured address,
 * connects and sends the same request.
 */
package com.galladex.hzims.operational.alert;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@EnableScheduling
@Component
public class WebSocketClientManager {

    private static final Logger log = LoggerFactory.getLogger(WebSocketClientManager.class);

    @Value("${hzims.alert.ws-url}")
    String wsUrl;
    WebSocketClient webSocketClient;

    /**
     * 60s发送一次消息
     */
    @Scheduled(cron = "0 */1 * * * ? ")
    private void keepAlive() {
        if (Func.isNotEmpty(webSocketClient) && webSocketClient.isOpen()) {
            // The same soe message serves both as keep-alive and as the first request on a new
            // connection.
            webSocketClient.send("{\"type\":\"soe\"}");
            log.info("[WebSocketClient]   发送保活信息");
        } else {
            try {
                webSocketClient = new AlertWebSocketClient(new URI(wsUrl));
                // connectBlocking waits for the handshake; a false result or an exception leaves
                // the client closed, so the next run retries.
                if (webSocketClient.connectBlocking()) {
                    webSocketClient.send("{\"type\":\"soe\"}");
                }
            } catch (Exception e) {
                log.error("[WebSocketClient] connectBlocking 错误={}", e.toString());
            }
        }
    }

}
