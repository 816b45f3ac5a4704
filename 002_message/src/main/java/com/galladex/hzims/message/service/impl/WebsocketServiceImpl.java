/*
 * Pushes a message to connected WebSocket users and keeps it in Redis for users who are offline.
 * send first turns the push object into a WsMessageVO stamped with the current time. It then
 * serialises it once and sends it either to every session in the shared SessionManager pool or to
 * each listed user's session. A user with no session gets the message cached in a per-user Redis
 * list instead.
 */
package com.galladex.hzims.message.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.PushDto;
import com.galladex.hzims.message.dto.WsPushDto;
import com.galladex.hzims.message.log.aspect.SaveLog;
import com.galladex.hzims.message.service.IMessageService;
import com.galladex.hzims.message.vo.WsMessageVO;
import com.galladex.hzims.message.ws.SessionManager;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.context.annotation.Scope;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * @Description: Ws推送服务
 */
@Slf4j
@Service("websocketService")
@Scope("singleton")
@AllArgsConstructor
public class WebsocketServiceImpl implements IMessageService {

    private final RedisTemplate redisTemplate;

    @Override
    @SaveLog(type = "websocketPush")
    public <T extends PushDto> R<String> send(T pushObject) {
        // The JSON round trip copies the fields that match from any PushDto subtype into a
        // WsPushDto; fields that WsPushDto lacks are dropped.
        WsPushDto wsPushDto = JSONObject.parseObject(JSON.toJSONString(pushObject), WsPushDto.class);
        WsMessageVO wsMessageVO = WsMessageVO.builder().businessClassify(wsPushDto.getBusinessClassify())
                .businessClassifyName(MessageConstants.BusinessClassifyEnum.getClassifyDesByKey(wsPushDto.getBusinessClassify()))
                .businessKey(wsPushDto.getBusinessKey())
                .content(wsPushDto.getContent())
                .subject(wsPushDto.getSubject())
                .pushTime(LocalDateTime.now())
                .content(wsPushDto.getText()).build();
        log.info("推送内容为：{}", JSON.toJSONString(wsMessageVO));
        // One TextMessage is built and reused for every recipient, so all of them get identical
        // JSON with the same pushTime.
        TextMessage message = new TextMessage(JSON.toJSONString(wsMessageVO));
        //全部推送
        if (wsPushDto.isAll() && CollectionUtil.isNotEmpty(SessionManager.SESSION_POOL)) {
            // This broadcast runs only when the all flag is set and the pool has sessions; with an
            // empty pool the per-user branch runs instead. A failed send is printed and the loop
            // moves on.
            SessionManager.SESSION_POOL.forEach((s, webSocketSession) -> {
                try {
                    webSocketSession.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            });

        } else {
            //单独推送
            wsPushDto.getUserIdList().forEach(userId -> {
                // Sessions are keyed by user id, and a missing or empty entry is treated as
                // offline.
                WebSocketSession webSocketSession = SessionManager.SESSION_POOL.get(userId);
                if (ObjectUtil.isNotEmpty(webSocketSession)) {
                    log.info("===={}：websocket推送====", userId);
                    try {
                        webSocketSession.sendMessage(message);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // 用户不在线时缓存消息，24小时后过期
                    String key = String.format("%s:%s", "hzims:message:websocket:push", userId);
                    // leftPush puts the newest message at the head, and the expire that follows
                    // resets the 24-hour lifetime of the whole list on each push.
                    redisTemplate.opsForList().leftPush(key, message);
                    redisTemplate.expire(key, 24, TimeUnit.HOURS);
                }
            });
        }
        // Success is returned whatever happened to each recipient, since IO errors are only
        // printed.
        return R.success("推送成功");
    }

}
