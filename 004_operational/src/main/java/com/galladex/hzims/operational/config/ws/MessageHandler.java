/*
 * Handles the monitoring WebSocket endpoint. On connect it takes the last URI path segment as the
 * user id, registers the session under that id in SessionManager, and puts this handler into
 * SocketPool under the session id. Each incoming text frame is parsed as a MessageParamVo and
 * handed to IRealMonitorService. The reply the service builds is sent back on the same session. A
 * normal close and a transport error both remove the two registrations.
 */
package com.galladex.hzims.operational.config.ws;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.operational.config.vo.MessageParamVo;
import com.galladex.hzims.operational.station.service.IRealMonitorService;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.socket.CloseStatus;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;
import org.springframework.web.socket.handler.TextWebSocketHandler;

public class MessageHandler extends TextWebSocketHandler {
    private static final Logger log = LoggerFactory.getLogger(MessageHandler.class);


    private ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();

    private Long defaultRealDataRefreshTime = 20000L;
    @Autowired
    private IRealMonitorService monitorService;

    private WebSocketSession session;



    /**
     * 建立连接
     */
    @Override
    public void afterConnectionEstablished(WebSocketSession session) {
        this.session = session;
        // String.split drops trailing empty strings. So a URI ending in /ws/42 and one ending in
        // /ws/42/ both give uid 42.
        String[] split = session.getUri().toString().split("/");
        String uid = split[split.length-1];
        //【重要】将 WebSocketSession 对象保存到 ConcurrentHashMap 中
        SessionManager.add(uid, session);
        //记录登录用户id
        session.getAttributes().put("userId",uid);

        log.info("sessionId: " + session.getId());
        log.info("session connection successful!");
        // This map is keyed by session id, while SessionManager is keyed by user id. The same
        // connection therefore lives under two different keys and must be removed from both.
        SocketPool.pool.put(session.getId(), this);
    }

    @Override
    public void afterConnectionClosed(WebSocketSession session, CloseStatus status){
        //【重要】从 ConcurrentHashMap 中删除 WebSocketSession 对象
        SessionManager.removeAndClose((String) session.getAttributes().get("userId"));
        // If closing throws IOException, removeAndClose rethrows it as a RuntimeException and this
        // removal does not run.
        if(SocketPool.pool.containsKey(session.getId())) {
            SocketPool.pool.remove(session.getId());
        }

        log.info("sessionId: " + session.getId());
        log.info("uri: " + session.getUri());
        log.info("session closed successful!");
    }



    /**
     * Does the same cleanup as a normal close, but without logging.
     */
    @Override
    public void handleTransportError(WebSocketSession session, Throwable exception) throws Exception {
        //【重要】从 ConcurrentHashMap 中删除 WebSocketSession 对象
        SessionManager.removeAndClose((String) session.getAttributes().get("userId"));
        if(SocketPool.pool.containsKey(session.getId())) {
            SocketPool.pool.remove(session.getId());
        }
    }

    @Override
    protected void handleTextMessage(WebSocketSession session, TextMessage textMessage) throws IOException {
        String userId = (String) session.getAttributes().get("userId");
        String message = textMessage.getPayload();
        // A blank frame gets no reply at all.
        if(StringUtil.isBlank(message)){
            return;
        }
        // A payload such as {"deptIds":[1,2]} becomes a VO whose deptIds list holds 1 and 2.
        MessageParamVo messageParamVo = JSONObject.parseObject(message,MessageParamVo.class);
        // Stops a null parse result from reaching the service.
        if(ObjectUtil.isEmpty(messageParamVo)){
            return;
        }
        // The service builds the whole reply frame from the requested department ids.
        TextMessage sendMessage = monitorService.getSendMessage(messageParamVo);
        if(ObjectUtil.isEmpty(sendMessage)){//如果为空则不进行传输
            return;
        }
        // The reply goes only to the session the request arrived on, not to other sessions held in
        // SessionManager.
        session.sendMessage(sendMessage);
    }
}
