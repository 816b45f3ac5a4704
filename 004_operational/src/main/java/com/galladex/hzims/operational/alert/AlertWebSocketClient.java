/*
 * Listens on a WebSocket alarm feed and, for each incoming text message, runs three independent
 * reactions: an app push to the users of the station named in the message, saving the message as
 * an alert defect record, and a request to the monitor service for automatic diagnosis. The
 * service clients and the push code are fetched from the Spring context when an instance is
 * constructed, so instances can only be created after the context is up. For wss addresses the
 * constructor replaces the client's socket with a default TLS socket that checks the host name.
 */
package com.galladex.hzims.operational.alert;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.monitor.feign.IMonitorClient;
import com.galladex.hzims.operational.alert.service.AlertDefectService;
import com.galladex.hzims.operational.alert.vo.AlertVo;
import com.galladex.hzims.operational.station.service.IStationService;
import com.galladex.hzinfo.core.push.enums.PushAudienceType;
import com.galladex.hzinfo.core.push.model.PushAudience;
import com.galladex.hzinfo.core.push.model.PushInfo;
import com.galladex.hzinfo.core.push.model.PushPlatform;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.resource.feign.IPushClient;
import org.springblade.resource.vo.PushInfoVO;
import org.springblade.system.user.entity.User;
import org.springframework.beans.factory.annotation.Value;

public class AlertWebSocketClient extends WebSocketClient {
    private static final Logger log = LoggerFactory.getLogger(AlertWebSocketClient.class);
    /**
     * The push code is read from the Spring environment by the field initializer when the object
     * is built, since instances are created with new in WebSocketClientManager rather than by the
     * container.
     */
    @Value("${hzims.operation.task.jgPushCode}")
    String jgPushCode = SpringUtil.getContext().getEnvironment().getProperty("hzims.operation.task.jgPushCode");
    /**
     * Beans are looked up once per instance; each reconnect builds a new client and repeats these
     * lookups.
     */
    IStationService  stationService = SpringUtil.getBean(IStationService.class);
    IPushClient pushClient = SpringUtil.getBean(IPushClient.class);
    IMonitorClient  monitorClient = SpringUtil.getBean(IMonitorClient.class);
    AlertDefectService alertDefectService = SpringUtil.getBean(AlertDefectService.class);
    public AlertWebSocketClient(URI serverUri) {
        super(serverUri);
        if (serverUri.toString().contains("wss://")) {
            trustAllHosts(this);
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        log.info("[websocket] 连接成功");
    }

    @Override
    public void onMessage(String message) {
        log.info("[websocket] 收到消息={}", message);
        // The first two handlers each have their own catch, so a message without push fields or a
        // failed push still lets the defect save and the diagnosis run; errors are only logged.
        try {
            handleMsg(message);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        try {
            handleAlertDefect(message);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // diagnosisByMsg has no catch here, so an exception from it, such as unparseable JSON,
        // leaves onMessage.
        diagnosisByMsg(message);

    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        log.info("[websocket] 退出连接={}-{}, 是否远程主动中断 = {}", code, reason, remote);
    }

    @Override
    public void onError(Exception ex) {
        log.error("[websocket] onError = {}", ex.getMessage());
    }


    void trustAllHosts(AlertWebSocketClient appClient) {
        log.info("[websocket]  wss 连接 ----- ");
        try {
            // Creates an unconnected socket from the JVM's default TLS factory and turns on HTTPS
            // endpoint identification, so the server certificate must match the host name.
            SSLSocketFactory factory = (SSLSocketFactory) SSLSocketFactory.getDefault();
            SSLSocket socket = (SSLSocket) factory.createSocket();
            SSLParameters sslParameters = socket.getSSLParameters();
            sslParameters.setEndpointIdentificationAlgorithm("HTTPS");
            socket.setSSLParameters(sslParameters);
            // setSocket has to happen before connecting; the constructor calls this before any
            // connect is possible.
            appClient.setSocket(socket);

        } catch (Exception e) {
            // On failure the error is only logged and the client keeps its default socket.
            log.error("[websocket]  trustAllHosts 错误 - " + e.toString());
        }
    }





    private void handleMsg(String message) {


        JSONObject msg = JSONObject.parseObject(message);
        // Messages lacking either the explanation text or the station id are not pushed; the
        // explanation becomes the push body.
        if (Func.isEmpty(msg.getString("soe_explain")) || Func.isEmpty(msg.getString("station"))) {
            return;
        }
        List<User> users = stationService.getUsersByStationId(msg.getString("station"));
        if(Func.isEmpty(users)) {
            return;
        }
        PushInfoVO pushInfoVO = new PushInfoVO();
        // The whole push is sent under the first user's tenant, whichever tenant the other
        // recipients belong to.
        pushInfoVO.setTenantId(users.get(0).getTenantId());
        PushPlatform platform = PushPlatform.all();
        Map<PushAudienceType, List<String>> audienceMap = new HashMap<>();
        // Each user id becomes one TAG audience entry, e.g. users 11 and 12 give TAG -> ["11",
        // "12"].
        audienceMap.put(PushAudienceType.TAG, users.stream().map(e -> e.getId().toString()).collect(Collectors.toList()));
        PushAudience audience = new PushAudience(false, audienceMap);
        PushInfo pushInfo = new PushInfo(
                jgPushCode,
                "实时告警",
                msg.getString("soe_explain"),
                "",
                null,
                platform,
                audience);
        pushInfoVO.setPushInfo(pushInfo);
        pushClient.tenantPush(pushInfoVO);

        log.info("[websocket]  handleMsg finish ----- " + pushInfo.toString());


    }

    private void handleAlertDefect(String message){


        // The whole message is mapped onto one AlertVo and saved as a one-element list; this runs
        // for every message, including those handleMsg skipped.
        List<AlertVo> list = Collections.singletonList(JSONObject.parseObject(message , AlertVo.class));
        alertDefectService.saveAlertDefect(list);


    }


    private void diagnosisByMsg(String message){


        JSONObject msg = JSONObject.parseObject(message);

        // Diagnosis is requested only when both the station id and the realid are present.
        if(Func.isEmpty(msg.getString("station")) ||Func.isEmpty(msg.getString("realid"))){
            return;
        }

        //触发智能诊断
        monitorClient.alertAutoDiagnosis(msg.getString("realid"),msg.getString("station"));
    }
}
