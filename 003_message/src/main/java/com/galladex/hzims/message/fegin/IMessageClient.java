/*
 * Declares a Feign client to the hzims-message service that sends one SMS push. When the remote
 * call fails, the declared MessageClientFallback supplies a failure result instead.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.dto.SmsPushDto;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;

@FeignClient(
        value = "hzims-message",
        fallback = MessageClientFallback.class
)
public interface IMessageClient {
    String API_PREFIX = "/feign/message";
    String SEND_SMS_MESSAGE = "/feign/message/send-sms-message";


    @PostMapping(SEND_SMS_MESSAGE)
    R sendSmsMessage(SmsPushDto pushDto);
}
