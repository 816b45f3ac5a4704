/*
 * Serves the message config Feign routes. Four lookups fetch a mail, app, SMS or web config by
 * business key. Two push routes hand a posted config to its service, then reduce the Boolean
 * result to a success message or the service's failure message.
 */
package com.galladex.hzims.message.fegin;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.message.configure.service.IMailConfigService;
import com.galladex.hzims.message.configure.service.IPushConfigService;
import com.galladex.hzims.message.configure.service.ISmsConfigService;
import com.galladex.hzims.message.configure.service.IWsConfigService;
import com.galladex.hzims.message.constants.SmsConstants;
import com.galladex.hzims.message.entity.config.MailConfigEntity;
import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.entity.config.WsConfigEntity;

import lombok.AllArgsConstructor;

import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
public class MessageConfigClient implements IMessageConfigClient {

    /**
     * One config service per channel; each lookup and push goes to the matching one.
     */
    private final IMailConfigService mailConfigService;
    private final IPushConfigService pushConfigService;
    private final ISmsConfigService smsConfigService;
    private final IWsConfigService wsConfigService;

    @Override
    @GetMapping(GET_MAIL_CONFIG_BY_BUSINESS_KEY)
    public MailConfigEntity getMailConfigByBusinessKey(@RequestParam String businessKey) {
        // getOne with false returns one match instead of throwing when several rows share the
        // business key, and null when none does. The other three lookups behave the same way.
        return mailConfigService.getOne(Wrappers.<MailConfigEntity>lambdaQuery().eq(MailConfigEntity::getBusinessKey, businessKey), false);
    }

    @Override
    @GetMapping(GET_APP_CONFIG_BY_BUSINESS_KEY)
    public PushConfigEntity getAppConfigByBusinessKey(@RequestParam String businessKey) {
        return pushConfigService.getOne(Wrappers.<PushConfigEntity>lambdaQuery().eq(PushConfigEntity::getBusinessKey, businessKey), false);
    }

    @Override
    @GetMapping(GET_SMS_CONFIG_BY_BUSINESS_KEY)
    public SmsConfigEntity getSmsConfigByBusinessKey(@RequestParam String businessKey) {
        return smsConfigService.getOne(Wrappers.<SmsConfigEntity>lambdaQuery().eq(SmsConfigEntity::getBusinessKey, businessKey), false);
    }

    @Override
    @GetMapping(GET_WS_CONFIG_BY_BUSINESS_KEY)
    public WsConfigEntity getWsConfigByBusinessKey(@RequestParam String businessKey) {
        return wsConfigService.getOne(Wrappers.<WsConfigEntity>lambdaQuery().eq(WsConfigEntity::getBusinessKey, businessKey), false);
    }

    @Override
    @PostMapping(PUSH_APP_MESSAGE_BY_CONFIG)
    public R<String> pushAppMessageByConfig(@RequestBody PushConfigEntity pushConfigEntity) {
        // The posted entity is not reloaded. PushConfigServiceImpl rejects it only when it is
        // empty, and otherwise sends from its fields.
        R<Boolean> result = pushConfigService.push(pushConfigEntity);
        return result.isSuccess() ? R.success("推送成功") : R.fail(result.getMsg());
    }

    /**
     * 配置带推送时间时延时推送，否则即时推送
     */
    @Override
    @PostMapping(PUSH_SMS_MESSAGE_BY_CONFIG)
    public R<String> pushSmsMessageByConfig(@RequestBody SmsConfigEntity smsConfigEntity) {
        // A null pushTime selects immediate sending with no time. Otherwise the time is formatted
        // by DateUtil into the text that SmsConfigServiceImpl parses back with
        // DateUtil.DATETIME_FORMATTER.
        R<Boolean> result = smsConfigService.push(smsConfigEntity,
                smsConfigEntity.getPushTime() == null ? SmsConstants.PUSH_TYPE_IMMEDIATE : SmsConstants.PUSH_TYPE_DELAY,
                smsConfigEntity.getPushTime() == null ? null : DateUtil.formatDateTime(smsConfigEntity.getPushTime()));
        return result.isSuccess() ? R.success("推送成功") : R.fail(result.getMsg());
    }
}
