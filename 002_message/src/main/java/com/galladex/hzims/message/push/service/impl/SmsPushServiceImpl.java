/*
 * Scheduled-task SMS sending: each template push is forwarded unchanged to the SMS message
 * service, and that service's result is returned as it is.
 */
package com.galladex.hzims.message.push.service.impl;

import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.push.service.IPushService;
import com.galladex.hzims.message.service.impl.SmsMessageServiceImpl;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Service;

/**
 * 定时任务短信推送：交由短信推送服务发送并记录推送日志
 */
@Service("smsPushService")
@AllArgsConstructor
public class SmsPushServiceImpl implements IPushService {

    private final SmsMessageServiceImpl smsMessageService;

    @Override
    public R send(SmsPushDto templatePush) {
        // Calls through the injected bean, so any Spring advice on that bean stays in effect.
        return smsMessageService.send(templatePush);
    }

}
