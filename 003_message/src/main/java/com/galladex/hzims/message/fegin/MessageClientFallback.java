/*
 * Spring-managed fallback for IMessageClient that answers every SMS send with a fixed failure
 * result instead of throwing.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.dto.SmsPushDto;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class MessageClientFallback implements IMessageClient {
    @Override
    public R sendSmsMessage(SmsPushDto pushDto) {
        return R.fail("推送失败");
    }
}
