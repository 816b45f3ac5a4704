/*
 * Serves the SMS send call of the IMessageClient contract over HTTP. It forwards the request body
 * to the SMS channel service and returns that service's result.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.service.IMessageService;
import com.galladex.hzims.message.service.impl.SmsMessageServiceImpl;

import lombok.extern.slf4j.Slf4j;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Slf4j
public class MessageClient extends BladeController implements IMessageClient {

    @Override
    @PostMapping("/feign/message/send-sms-message")
    public R sendSmsMessage(@RequestBody SmsPushDto pushDto) {
        // Fetched from the Spring context on every call, using the same service class as the
        // message controller's SMS endpoint.
        IMessageService messageService = SpringUtil.getBean(SmsMessageServiceImpl.class);
        return messageService.send(pushDto);
    }
}
