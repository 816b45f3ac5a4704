/*
 * Declares a Feign client to the hzims-message service that posts one SMS request as a JSON body
 * and returns nothing. No fallback is declared, so remote failures throw at the caller.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.req.SmsReq;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "hzims-message")
public interface IMessageSmsClient {
    String API_PREFIX = "/feign/sms";
    String SEND_MESSAGE = "/feign/sms/send-message";

    @PostMapping(value = SEND_MESSAGE)
    void sendMessage(@RequestBody SmsReq smsReq);
}
