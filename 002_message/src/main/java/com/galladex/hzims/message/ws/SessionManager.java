/*
 * Keeps one websocket session per user id in a shared static map and delivers messages queued in
 * Redis when a user connects. add replaces any earlier session for the id, registers the new one,
 * then sends that user's Redis list under a lock shared by all users. removeAndClose closes a
 * pooled session and drops it from the map.
 */
package com.galladex.hzims.message.ws;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

public class SessionManager {

    private static final Logger log = LoggerFactory.getLogger(SessionManager.class);
    
    public static ConcurrentHashMap<String, WebSocketSession> SESSION_POOL = new ConcurrentHashMap<>();

    private static Lock lock = new ReentrantLock();

    public static void add(String uid, WebSocketSession session) {
        // An older session for the same id is closed before it is replaced.
        if (SESSION_POOL.containsKey(uid)) {
            SessionManager.removeAndClose(uid);
        }
        SESSION_POOL.put(uid, session);
        log.info("添加 WebSocketSession 会话成功，uid=" + uid);
        lock.lock();
        try {
            //取出该用户在redis列表中缓存的待推送消息并逐条推送
            String key = String.format("%s:%s", "hzims:message:websocket:push", uid);
            RedisTemplate redisTemplate = (RedisTemplate) SpringUtil.getBean("redisTemplate");
            // Reads the whole list (indices 0 to -1) under this user's key, for example
            // hzims:message:websocket:push:42.
            List<TextMessage> messageList = redisTemplate.opsForList().range(key, 0, -1);
            if (CollectionUtil.isNotEmpty(messageList)) {
                for (TextMessage message : messageList) {
                    session.sendMessage(message);
                    log.info("推送消息成功，uid为：{}；消息内容为：{}", uid, message);
                    // Each message is removed right after it is sent, so if a send throws, the
                    // message that failed and the ones after it stay queued in Redis for the next
                    // connect.
                    redisTemplate.opsForList().remove(key, 1, message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public static WebSocketSession get(String uid) {
        return SESSION_POOL.get(uid);
    }

    public static void removeAndClose(String uid) {
        WebSocketSession session = SESSION_POOL.get(uid);
        if (session != null) {
            try {
                session.close();
            } catch (IOException ex) {
                throw new RuntimeException("关闭ws会话失败！", ex);
            }
        }
        // The map entry is removed even when no session was pooled, but if close throws, the entry
        // stays in the map.
        SESSION_POOL.remove(uid);
    }
}
