/*
 * Pushes live hotspot readings to WebSocket clients whose URL path carries the hotspots to watch.
 * onOpen and onClose keep two static maps keyed by session id, one holding the session and one its
 * realTimeSpots path segment. Both maps are static, so every prototype-scoped endpoint instance
 * shares them. sendFind walks the sessions, builds each client's hotspot list through sendData and
 * the static real-data service, and sends it as a JSON array. The other send methods broadcast or
 * target one session directly.
 */
package com.galladex.hzims.operational.vRView.ws;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.operational.vRView.service.IHzImsRealDataService;
import com.galladex.hzims.operational.vRView.vo.HzHotspotRealTimeDataVo;
import com.galladex.hzims.operational.vRView.vo.VRViewRealTimeDataVo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.websocket.EndpointConfig;
import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnMessage;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.PathParam;
import javax.websocket.server.ServerEndpoint;

import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@ServerEndpoint(value = "/vRView/websocket/{projectId}/{realTimeSpots}/{time}")
@Component
@Scope("prototype")
public class HzWebSocketServer {
    // 静态持有，供各端点实例共享
    public static IHzImsRealDataService hzImsRealDataService;

    //在线人数
    private static AtomicInteger onlineNum = new AtomicInteger();

    /**
     * Open sessions keyed by Session.getId(); sendFind, sendInfo and the broadcast methods all
     * look sessions up here.
     */
    private static ConcurrentHashMap<String, Session> sessionPools = new ConcurrentHashMap<>();

    /**
     * Maps the same session id to its realTimeSpots segment; it is written and removed together
     * with sessionPools.
     */
    private static ConcurrentHashMap<String,String> params = new ConcurrentHashMap<>();

    /**
     * Null or closed sessions are skipped silently; locking on the session keeps concurrent
     * callers from writing to one basic remote at the same time.
     */
    public void sendMessage(Session session, String message) throws IOException {
        if(session != null && session.isOpen()){
            synchronized (session){
                session.getBasicRemote().sendText(message);
            }
        }
    }
    /**
     * 向指定会话发送消息
     * @param sid 会话ID
     * @param message
     */
    public void sendInfo(String sid, String message){
        // A missing id gives null here, which sendMessage treats as nothing to send.
        Session session = sessionPools.get(sid);
        try {
            sendMessage(session, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds each connected session's hotspot data from its stored spots and sends it as a JSON
     * array; a session whose list comes back empty gets no message.
     */
    public  void sendFind(){
        Set<String> sids = sessionPools.keySet();
        for (String sid : sids) {
            String realTimeSpots = params.get(sid);
            List<HzHotspotRealTimeDataVo> list = sendData(realTimeSpots);
            if(list!=null&&list.size()>0){
                // 发送websocket消息
                sendInfo(sid,JSONObject.toJSONString(list));
            }
        }
    }
    /**
     * 组装各热点的实时数据
     */
    private List<HzHotspotRealTimeDataVo> sendData(String realTimeSpots){
        // For example, "A:p1_B:p2_C" splits into three entries, and "C" is then skipped for
        // lacking a colon.
        String[] spots = realTimeSpots.split("_");
        List<HzHotspotRealTimeDataVo> list = new ArrayList<>();
        for (String hotspotInfo : spots){
            HzHotspotRealTimeDataVo data = new HzHotspotRealTimeDataVo();
            String[] contents = hotspotInfo.split(":");
            if(contents.length < 2){
                continue;
            }
            data.setHotspotName(contents[0]);
            String content = contents[1];
            // The text after the colon is the lookup key; the returned map is read for
            // "deviceName" and an optional "data" list of point values.
            LinkedHashMap<String,Object> datas = hzImsRealDataService.getRealTimeData(content);
            if(datas!=null && !datas.isEmpty()){
                String deviceName = datas.get("deviceName").toString();
                StringBuffer sb = new StringBuffer();
                sb.append(deviceName);
                if(ObjectUtil.isNotEmpty(datas.get("data"))){
                    List<VRViewRealTimeDataVo> values = (List<VRViewRealTimeDataVo>) datas.get("data");
                    for(VRViewRealTimeDataVo point : values){
                        String deviceModelName = point.getDeviceModelName();
                        String value = point.getValue();
                        String unit = point.getUnit();
                        String point_value = "";
                        if(Func.isNotBlank(unit)){
                            // Each point adds a segment, e.g. deviceName "Pump" with point Temp=35
                            // in °C gives "Pump[br]Temp:35(°C)".
                            point_value = "[br]"+deviceModelName+":"+value+"("+unit+")";
                        }else{
                            point_value = "[br]"+deviceModelName+":"+value;
                        }
                        sb.append(point_value);
                    }
                }
                data.setJsonData("{\"name\": \""+deviceName+"\",\"data\": \""+sb.toString()+"\"}");
            }else{
                String str = "暂无数据";
                // With no data for the key, the hotspot still gets an entry, named with the
                // current date and carrying the no-data text.
                data.setJsonData("{\"name\": \"name"+new Date()+"\",\"data\": \""+str+"\"}");
            }
            list.add(data);
        }
        return list;
    }

    @OnOpen
    public void onOpen(Session session, @PathParam("projectId") String projectId, @PathParam("realTimeSpots") String realTimeSpots, EndpointConfig config){
        // Only realTimeSpots is stored; projectId and the time segment are not kept.
        sessionPools.put(session.getId(), session);
        params.put(session.getId(),realTimeSpots);
        addOnlineCount();
    }

    @OnClose
    public void onClose(Session session, @PathParam("projectId") String projectId){
        // Dropping both entries stops sendFind from pushing to this session.
        sessionPools.remove(session.getId());
        params.remove(session.getId());
        subOnlineCount();
    }

    @OnMessage
    public void onMessage(String message) throws IOException {
        String printmessage = "客户端："+message+",已收到";
        Collection<Session> collections = sessionPools.values();
        for (Session session :collections) {
            try {
                sendMessage(session, message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnError
    public void onError(Session session, Throwable throwable)
    {
        throwable.printStackTrace();
    }

    public static void addOnlineCount()
    {
        onlineNum.incrementAndGet();
    }

    public static void subOnlineCount()
    {
        onlineNum.decrementAndGet();
    }

    /**
     * Unlike sendMessage, this writes to each session's basic remote with no open check or lock; a
     * failure on one session is printed and the rest still receive the message.
     */
    public void groupSending(String message){
        for (String name: sessionPools.keySet()) {
            try {
                sessionPools.get(name).getBasicRemote().sendText(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The name is a session id; an unknown id makes get return null, and the resulting exception
     * is caught and printed.
     */
    public void appointSending(String  name,String message){
        try {
            sessionPools.get(name).getBasicRemote().sendText(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
