/*
 * Sends app push notifications through the resource push client and text messages over websocket
 * sessions, recording every attempt. Push goes to user ids, tags or everyone, and each call's
 * outcome is saved through the push record service with status 1, 3 or 2 for success, failed
 * response or exception. Websocket messages go to sessions from SessionManager. Deliveries are
 * saved to the history service, while send failures and users without a session are saved to the
 * websocket record service. sendByTags sends push only; sendByUserId and sendAll send websocket
 * messages after the push call.
 */
package com.galladex.hzims.message.service;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.message.dto.MsgPushRecordDTO;
import com.galladex.hzims.message.dto.MsgWsRecordDTO;
import com.galladex.hzims.message.dto.MsgWsRecordHistoryDTO;
import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.message.req.PushReq;
import com.galladex.hzims.message.ws.SessionManager;
import com.galladex.hzinfo.core.push.enums.PushAudienceType;
import com.galladex.hzinfo.core.push.model.PushAudience;
import com.galladex.hzinfo.core.push.model.PushInfo;
import com.galladex.hzinfo.core.push.model.PushPlatform;

import java.io.IOException;
import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springblade.resource.feign.IPushClient;
import org.springblade.resource.vo.PushInfoVO;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

/**
 * APP推送
 */
@Service
public class PushService {

    private static final Logger log = LoggerFactory.getLogger(PushService.class);
    private final IPushClient pushClient;
    private final IMsgPushRecordService pushRecordService;
    private final IMsgWsRecordService wsRecordService;
    private final IMsgWsRecordHistoryService wsRecordHistoryService;


    /**
     * Push first, then websocket to each listed user; tenant, department and user ids are passed
     * through to every record.
     */
    public void sendByUserId(List<String> userIds, PushExtrasReq req, String tenantId,Long createDept,Long createUser) {
        sendPushMessage(req, userIds, null, false, tenantId,createDept,createUser);
        sendWsMessage(req, userIds, false, tenantId,createDept,createUser);
    }


    /**
     * Push only, with no websocket message, and its record carries no tenant or creator.
     */
    public void sendByTags(List<String> tags, PushReq req) {
        sendPushMessage(req, null, tags, false, null,null,null);
    }

    /**
     * Push to every device, then websocket to every session currently in the pool, without tenant
     * or creator on the records.
     */
    public void sendAll(PushExtrasReq req) {
        sendPushMessage(req, null, null, true, null,null,null);
        sendWsMessage(req, null, true, null,null,null);
    }

    private void sendPushMessage(PushReq req, List<String> userIds, List<String> tags, boolean isAll, String tenantId,Long createDept,Long createUser) {

        PushPlatform platform = PushPlatform.all();
        //接收者
        //终端推送目标
        PushAudience audience = null;
        // User ids take precedence over tags, and both are set as tag audiences; with neither and
        // isAll false, the audience stays null.
        if (!CollectionUtils.isEmpty(userIds)) {
            audience = PushAudience.newBuilder().setAll(false).addPushAudienceType(PushAudienceType.TAG, userIds).build();
        } else if (!CollectionUtils.isEmpty(tags)) {
            audience = PushAudience.newBuilder().setAll(false).addPushAudienceType(PushAudienceType.TAG, tags).build();
        } else if (isAll) {
            audience = PushAudience.newBuilder().setAll(true).build();
        }

        PushInfo pushInfo = null;
        R r = null;
        // r is assigned only when tenantPush returns, so an exception leaves it null and the
        // finally block saves nothing; each call saves one record.
        try {
            pushInfo = new PushInfo(req.getCode(), req.getTitle(), req.getPushAlert(), "", null, platform, audience);
            PushInfoVO pushInfoVO=new PushInfoVO();
            pushInfoVO.setTenantId(tenantId);
            pushInfoVO.setPushInfo(pushInfo);
            r = pushClient.tenantPush(pushInfoVO);
        } catch (Exception ex) {
            log.info("推送push消息失败！", ex);
            // Status 2 marks an exception, with the serialized exception as the error log.
            savePushLog(2, pushInfo, r, isAll, tags, userIds, JSONObject.toJSONString(ex), tenantId,createDept,createUser);
        } finally {
            // 调用异常时已记录错误日志
            if (r != null) {
                // Status 3 for a response that is not success, 1 for success.
                if (!r.isSuccess()) {
                    savePushLog(3, pushInfo, r, isAll, tags, userIds, null, tenantId,createDept,createUser);
                } else {
                    savePushLog(1, pushInfo, r, isAll, tags, userIds, null, tenantId,createDept,createUser);
                }
            }
        }
    }


    /**
     * The record is built with an anonymous DTO subclass whose initializer calls the setters; push
     * info and response are stored as JSON strings.
     */
    private void savePushLog(int status, PushInfo req, R r, boolean isAll, List<String> tags, List<String> userIds, String errorLog, String tenantId,Long createDept,Long createUser) {
        pushRecordService.doSave(new MsgPushRecordDTO() {{
            setStatus(status);
            setParameters(JSONObject.toJSONString(req));
            setResponse(JSONObject.toJSONString(r));
            setErrorLog(errorLog);
            setTenantId(tenantId);
            setCreateDept(createDept);
            setCreateUser(createUser);

            // Lists are stored with a comma before and after the elements, e.g. [a, b] becomes
            // ',a,b,'; when user ids are present, they are the value written last to the tags
            // field.
            if (!CollectionUtils.isEmpty(tags)) {
                setTags(tags.stream().collect(Collectors.joining(",", ",", ",")));
            }
            if (!CollectionUtils.isEmpty(userIds)) {
                setTags(userIds.stream().collect(Collectors.joining(",", ",", ",")));
            }
        }});
    }


    /**
     * With isAll, every pooled session gets the message; otherwise userIds must be non-null, since
     * it is iterated directly.
     */
    private void sendWsMessage(PushExtrasReq req, List<String> userIds, boolean isAll, String tenantId, Long createDept, Long createUser) {
        if (isAll) {
            for (WebSocketSession session : SessionManager.SESSION_POOL.values()) {
                sendWsMessage(session, req, tenantId, createDept, createUser);
            }
        } else {
            for (String userId : userIds) {
                sendWsMessage(userId, req, tenantId, createDept, createUser);
            }
        }
    }

    /**
     * A user with no session in the manager is recorded with status 3, and nothing is sent.
     */
    private void sendWsMessage(String userId, PushExtrasReq req, String tenantId, Long createDept, Long createUser) {
        WebSocketSession session = SessionManager.get(userId);
        if (session != null) {
            sendWsMessage(session, req, tenantId, createDept, createUser);
        } else {
            saveWsLog(3, userId, req, null, tenantId, createDept, createUser);
        }
    }


    private void sendWsMessage(WebSocketSession session, PushExtrasReq req, String tenantId, Long createDept, Long createUser) {
        // The session must carry a userId attribute; it is read before sending and used in either
        // record.
        String userId = session.getAttributes().get("userId").toString();
        // isSuccess lets finally save the status 1 record only when sendMessage threw no
        // IOException; that case is recorded with status 2 in the catch.
        boolean isSuccess = true;
        try {
            String msg = JSONObject.toJSONString(req);
            session.sendMessage(new TextMessage(msg));
        } catch (IOException ex) {
            isSuccess = false;
            log.info("推送websocket消息失败！", ex);
            saveWsLog(2, userId, req, JSONObject.toJSONString(ex), tenantId, createDept, createUser);
        } finally {
            if (isSuccess) {
                //发送成功
                saveWsLog(1, userId, req, null, tenantId, createDept, createUser);
            }
        }
    }

    /**
     * Statuses other than 1 go to the websocket record with the user id as a string. Status 1 goes
     * to the history service, with status 4 stored instead and the serialized request; there
     * userId must parse as a Long, or Long.valueOf throws.
     */
    private void saveWsLog(int status, String userId, PushExtrasReq req, String errorLog, String tenantId, Long createDept, Long createUser) {
        if (status != 1) {
            wsRecordService.doSave(new MsgWsRecordDTO() {{
                setStatus(status);
                setUserIds(userId);
                setBusinessClassify(req.getBusinessClassify());
                setSubject(req.getTitle());
                setContent(req.getPushAlert());
                setErrorLog(errorLog);
                setTenantId(tenantId);
                setCreateDept(createDept);
                setCreateUser(createUser);
            }});
        } else {
            wsRecordHistoryService.doSave(new MsgWsRecordHistoryDTO() {{
                setStatus(4);
                setUserId(Long.valueOf(userId));
                setClassify(req.getBusinessClassify());
                setReqBody(JSONObject.toJSONString(req));
                setTitle(req.getTitle());
                setErrorLog(errorLog);
                setTenantId(tenantId);
                setCreateDept(createDept);
                setCreateUser(createUser);
            }});
        }
    }


    /**
     * The four collaborators are injected through this constructor and kept in final fields.
     */
    public PushService(final IPushClient pushClient,
                       final IMsgPushRecordService pushRecordService,
                       final IMsgWsRecordService wsRecordService,
                       final IMsgWsRecordHistoryService wsRecordHistoryService) {
        this.pushClient = pushClient;
        this.pushRecordService = pushRecordService;
        this.wsRecordService = wsRecordService;
        this.wsRecordHistoryService = wsRecordHistoryService;
    }
}
