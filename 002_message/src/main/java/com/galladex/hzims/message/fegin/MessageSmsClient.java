/*
 * Implements IMessageSmsClient as one HTTP endpoint that passes the request body to the injected
 * SMS service. Nothing is returned, so callers get no send result.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.req.SmsReq;
import com.galladex.hzims.message.service.SmsService;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class MessageSmsClient implements IMessageSmsClient {

    private final SmsService service;

    @Override
    @PostMapping("/feign/sms/send-message")
    public void sendMessage(@RequestBody SmsReq req) {
        service.sendMessage(req);
    }
}
