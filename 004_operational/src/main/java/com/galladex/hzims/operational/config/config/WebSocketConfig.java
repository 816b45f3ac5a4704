/*
 * Sets up two WebSocket mechanisms: a Spring handler at /comprehensiveD/{uid} backed by
 * MessageHandler, and an exporter for standard annotated endpoints. It also hands the real-data
 * service to HzWebSocketServer through a static field.
 */
package com.galladex.hzims.operational.config.config;

import com.galladex.hzims.operational.config.ws.MessageHandler;
import com.galladex.hzims.operational.vRView.service.IHzImsRealDataService;
import com.galladex.hzims.operational.vRView.ws.HzWebSocketServer;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;
import org.springframework.web.socket.server.standard.ServerEndpointExporter;

@Configuration
@EnableWebSocket
public class WebSocketConfig implements WebSocketConfigurer {
	/**
	 * The {uid} path segment is part of the mapping, and connections from any origin are accepted.
	 */
	@Override
	public void registerWebSocketHandlers(WebSocketHandlerRegistry webSocketHandlerRegistry) {
		//添加webSocket地址
		webSocketHandlerRegistry.addHandler(myHandler(),"/comprehensiveD/{uid}").setAllowedOrigins("*");
	}
	@Bean
    public WebSocketHandler myHandler() {
        return new MessageHandler();
    }
	@Bean
    public ServerEndpointExporter serverEndpointExporter() {
        return new ServerEndpointExporter();
    }

	@Autowired
	public void hzImsRealDataService(IHzImsRealDataService hzImsRealDataService) {
		/**
		 webSocket每次连接都会新建一个HzWebSocketServer实例，该实例不受spring容器管理，
		 所以这里通过set方法把service注入到静态变量中，新连接即可使用已注入的service。
		 */
		HzWebSocketServer.hzImsRealDataService = hzImsRealDataService;
	}
}
