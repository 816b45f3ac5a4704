/*
 * Admin-only HTTP endpoint that converts any request body to JSON and pushes it as one text frame
 * to the WebSocket session stored under the given user id.
 */
package com.galladex.hzims.message.web;

import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.message.ws.SessionManager;

import java.io.IOException;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.secure.annotation.PreAuth;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.constant.RoleConstant;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.socket.TextMessage;
import org.springframework.web.socket.WebSocketSession;

@Slf4j
@RestController
@RequestMapping("/test/ws")
@PreAuth(RoleConstant.HAS_ROLE_ADMIN)
public class TestWsController {

    @RequestMapping("/send")
    public R send(@RequestParam("to") String userId, @RequestBody Object body) throws IOException {
        WebSocketSession session = SessionManager.SESSION_POOL.get(userId);
        // A user id with no session in the pool is skipped silently.
        if (session != null) {
            // An IOException from sendMessage propagates out of the method, so no OK response is
            // returned.
            session.sendMessage(new TextMessage(JSONObject.toJSONString(body)));
        }
        // OK is returned whether or not a session was found.
        return R.data("OK");
    }
}
