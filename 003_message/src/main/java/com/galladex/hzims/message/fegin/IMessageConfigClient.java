/*
 * Declares a Feign client to the hzims-message service that looks up the mail, app, SMS and
 * websocket configuration for a business key, and pushes app or SMS messages from a supplied
 * configuration. Each lookup sends the key as a query parameter on a GET, and each push posts the
 * configuration entity as the JSON body. When a remote call fails and fallbacks apply,
 * MessageConfigClientFallback returns null for lookups and a failure result for pushes, so callers
 * must null-check returned configurations.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.entity.config.MailConfigEntity;
import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.entity.config.WsConfigEntity;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(
        value = "hzims-message",
        fallback = MessageConfigClientFallback.class
)
public interface IMessageConfigClient {
    String API_PREFIX = "/feign/message/config";
    /**
     * Each path spells out the prefix literally rather than building on API_PREFIX, so changing
     * that constant does not move these routes.
     */
    String GET_MAIL_CONFIG_BY_BUSINESS_KEY = "/feign/message/config/getMailConfigByBusinessKey";
    String GET_APP_CONFIG_BY_BUSINESS_KEY = "/feign/message/config/getAppConfigByBusinessKey";
    String GET_SMS_CONFIG_BY_BUSINESS_KEY = "/feign/message/config/getSmsConfigByBusinessKey";
    String GET_WS_CONFIG_BY_BUSINESS_KEY = "/feign/message/config/getWsConfigByBusinessKey";

    /**
     * Push routes take the whole configuration entity as the request body rather than a business
     * key.
     */
    String PUSH_APP_MESSAGE_BY_CONFIG = "/feign/message/config/pushAppMessageByConfig";
    String PUSH_SMS_MESSAGE_BY_CONFIG = "/feign/message/config/pushSmsMessageByConfig";

    /**
     * 根据businessKey查询邮件配置
     *
     * @return MailConfigEntity
     */
    @GetMapping(GET_MAIL_CONFIG_BY_BUSINESS_KEY)
    MailConfigEntity getMailConfigByBusinessKey(@RequestParam String businessKey);

    /**
     * 根据businessKey查询app配置
     *
     * @return PushConfigEntity
     */
    @GetMapping(GET_APP_CONFIG_BY_BUSINESS_KEY)
    PushConfigEntity getAppConfigByBusinessKey(@RequestParam String businessKey);

    /**
     * 根据businessKey查询短信配置
     *
     * @return SmsConfigEntity
     */
    @GetMapping(GET_SMS_CONFIG_BY_BUSINESS_KEY)
    SmsConfigEntity getSmsConfigByBusinessKey(@RequestParam String businessKey);


    /**
     * 根据businessKey查询websocket配置
     *
     * @return WsConfigEntity
     */
    @GetMapping(GET_WS_CONFIG_BY_BUSINESS_KEY)
    WsConfigEntity getWsConfigByBusinessKey(@RequestParam String businessKey);


    /**
     * 根据配置推送app消息
     *
     * @param pushConfigEntity
     * @return R<String>
     */
    @PostMapping(PUSH_APP_MESSAGE_BY_CONFIG)
    R<String> pushAppMessageByConfig(@RequestBody PushConfigEntity pushConfigEntity);


    /**
     * 根据配置推送短信消息
     *
     * @param smsConfigEntity
     * @return R<String>
     */
    @PostMapping(PUSH_SMS_MESSAGE_BY_CONFIG)
    R<String> pushSmsMessageByConfig(@RequestBody SmsConfigEntity smsConfigEntity);
}
