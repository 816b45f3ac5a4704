/*
 * Spring-managed fallback for IMessageConfigClient that takes over when a remote call fails. Every
 * configuration lookup then returns null, and both push methods return a failure result with a
 * fixed message.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.entity.config.MailConfigEntity;
import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.entity.config.WsConfigEntity;

import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

@Component
public class MessageConfigClientFallback implements IMessageConfigClient {
    /**
     * Callers receive null rather than an exception, so they must null-check before reading
     * fields.
     */
    @Override
    public MailConfigEntity getMailConfigByBusinessKey(String businessKey) {
        return null;
    }

    @Override
    public PushConfigEntity getAppConfigByBusinessKey(String businessKey) {
        return null;
    }

    @Override
    public SmsConfigEntity getSmsConfigByBusinessKey(String businessKey) {
        return null;
    }

    @Override
    public WsConfigEntity getWsConfigByBusinessKey(String businessKey) {
        return null;
    }

    /**
     * Push fallbacks report failure through R rather than null, so callers check its success flag.
     */
    @Override
    public R<String> pushAppMessageByConfig(PushConfigEntity pushConfigEntity) {
        return R.fail("推送失败");
    }

    @Override
    public R<String> pushSmsMessageByConfig(SmsConfigEntity smsConfigEntity) {
        return R.fail("推送失败");
    }
}
