/*
 * Declares a Feign client to the hzims-message service with three sendMessage overloads that post
 * push requests to a user-id route, a tag route and an all-users route. The calls return nothing
 * and no fallback is declared, so a failed remote call surfaces as an exception at the caller.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.req.PushExtrasReq;
import com.galladex.hzims.message.req.PushReq;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "hzims-message")
public interface IMessagePushClient {
    String API_PREFIX = "/feign/sms";
    String SEND_MESSAGE_BY_USER_ID = "/feign/sms/send-message-by-user-id";
    String SEND_MESSAGE_BY_TAG = "/feign/sms/send-message-by-tag";
    String SEND_MESSAGE_ALL = "/feign/sms/send-message-all";
    String SEND_MESSAGE = "/feign/sms/send-message";

    /**
     * Tenant, department and user ids travel as query parameters, while the extras request is the
     * JSON body, and all target user ids go in one string.
     */
    @PostMapping(value = SEND_MESSAGE_BY_USER_ID)
    void sendMessage(@RequestParam("userIds") String userIds,
                     @RequestBody PushExtrasReq pushExtrasReq,
                     @RequestParam("tenantId") String tenantId,
                     @RequestParam("createDept") Long createDept,
                     @RequestParam("createUser") Long createUser);

    @PostMapping(value = SEND_MESSAGE_BY_TAG)
    void sendMessage(@RequestParam("tags") String tags, @RequestBody PushReq pushReq);

    @PostMapping(value = SEND_MESSAGE_ALL)
    void sendMessage(@RequestBody PushExtrasReq pushExtrasReq);
}
