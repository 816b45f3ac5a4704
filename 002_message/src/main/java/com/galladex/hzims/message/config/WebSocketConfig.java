/*
 * Registers one WebSocket endpoint whose handler is a Spring-managed MessageHandler bean.
 */
package com.galladex.hzims.message.config;

import com.galladex.hzims.message.ws.MessageHandler;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.socket.WebSocketHandler;
import org.springframework.web.socket.config.annotation.EnableWebSocket;
import org.springframework.web.socket.config.annotation.WebSocketConfigurer;
import org.springframework.web.socket.config.annotation.WebSocketHandlerRegistry;

@Configuration
@EnableWebSocket
public class WebSocketConfig implements WebSocketConfigurer {

    /**
     * The {uid} segment accepts any value, and setAllowedOrigins("*") admits handshakes from any
     * origin.
     */
    @Override
    public void registerWebSocketHandlers(WebSocketHandlerRegistry registry) {
        //路径可设置能被访问得路径，这边会有一个参数，定义当前用户
        registry.addHandler(myHandler(), "/ws/{uid}").setAllowedOrigins("*");
    }

    @Bean
    public WebSocketHandler myHandler() {
        return new MessageHandler();
    }

}
