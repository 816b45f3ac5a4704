/*
 * Registers each WebSocket connection in SessionManager under a user id taken from the last path
 * segment of the connection URI, and also stores that id in the session attributes. On close, the
 * pooled entry is removed and closed only when it is this exact session object. Incoming text
 * messages are only logged.
 */
package com.galladex.hzims.message.ws;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

public class MessageHandler extends TextWebSocketHandler {

    private static final Logger log = LoggerFactory.getLogger(MessageHandler.class);

    /**
     * websocket服务连接成功后执行此方法
     * @param session
     */
    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        //获取uri中的用户id
        String[] split = session.getUri().toString().split("/");
        // For a URI ending in "/ws/42", the last split element gives uid "42"; a trailing slash
        // adds no empty element, because split drops trailing empty strings.
        String uid = split[split.length-1];
        //将uid存入session会话中，方便后续使用
        session.getAttributes().put("userId", uid);
        //将该连接加入到集合
        SessionManager.add(uid, session);
        log.info("sessionId: " + session.getId());
        log.info("uri: " + session.getUri());
        log.info("session connection successful!");
    }

    /**
     * websocket服务关闭后执行此方法
     * @param session
     * @param status
     */
    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status) {
        // The id is derived the same way as on connect, so it matches the key used in
        // SessionManager.
        String[] split = session.getUri().toString().split("/");
        String uid = split[split.length-1];
        // 用户已重连时，池中是新会话，不能移除
        if (SessionManager.get(uid) == session) {
            SessionManager.removeAndClose(uid);
        }
        log.info("sessionId: " + session.getId());
        log.info("uri: " + session.getUri());
        log.info("session closed successful!");
    }

    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage message) {
        // The message content is neither read nor answered.
        log.info("message handle successful!");
        return;
    }
}
