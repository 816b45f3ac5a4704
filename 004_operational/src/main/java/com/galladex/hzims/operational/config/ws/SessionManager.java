/*
 * Static registry that maps each user id to one open WebSocket session and is shared across
 * handlers. Adding under an id that is already present first closes and drops the older session,
 * so each user keeps at most one registered connection.
 */
package com.galladex.hzims.operational.config.ws;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.socket.WebSocketSession;

/**
 * @Description: [ws会话管理对象]
 */
public class SessionManager {
    private static final Logger log = LoggerFactory.getLogger(SessionManager.class);

    /**
     * The map is public and mutable, so code outside these methods can read or change entries
     * directly.
     */
    public static ConcurrentHashMap<String, WebSocketSession> SESSION_POOL = new ConcurrentHashMap<>();

    public static void add(String uid, WebSocketSession session) {
        if (SESSION_POOL.containsKey(uid)) {
            //如果已存在，则关闭原先的会话
            removeAndClose(uid);
        }
        SESSION_POOL.put(uid, session);
        log.info("添加 WebSocketSession 会话成功，uid=" + uid);
    }

    /**
     * @description: [根据uid获取对应的session]
     */
    public static WebSocketSession get(String uid) {
        return SESSION_POOL.get(uid);
    }

    /**
     * @description: [根据uid关闭会话]
     */
    public static void removeAndClose(String uid) {
        // An unknown id is not an error. Nothing is closed and the remove that follows does
        // nothing.
        WebSocketSession session = SESSION_POOL.get(uid);
        if (session != null) {
            try {
                session.close();
            } catch (IOException ex) {
                // A failed close surfaces as an unchecked exception, and the entry is then left in
                // the map.
                throw new RuntimeException("关闭ws会话失败！", ex);
            }
        }
        SESSION_POOL.remove(uid);
    }
}
