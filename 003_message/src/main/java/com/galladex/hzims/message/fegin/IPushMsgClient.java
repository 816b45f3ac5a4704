/*
 * Declares a Feign client to the hzims-message service with one send method for each channel: SMS,
 * mail, app push and websocket. Each method posts its channel DTO as the JSON body and returns an
 * R<String> result. No fallback is declared, so a failed remote call raises an exception rather
 * than returning a failure result.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.dto.MailPushDto;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.dto.WsPushDto;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

@FeignClient(value = "hzims-message")
public interface IPushMsgClient {
    /**
     * The path constants below repeat this prefix by hand rather than concatenating it.
     */
    String API_PREFIX = "/feign/message";
    String PUSH_MESSAGE_MAIL = "/feign/message/sendMail";
    String PUSH_MESSAGE_SMS = "/feign/message/sendSms";
    String PUSH_MESSAGE_APP = "/feign/message/sendPush";
    String PUSH_MESSAGE_WEB = "/feign/message/sendWebsocket";

    /**
     * 发送短信推送
     * @param smsPushDto
     * @return
     */
    @PostMapping(value = PUSH_MESSAGE_SMS)
    R<String> sendSms(@RequestBody SmsPushDto smsPushDto);

    /**
     * 发送邮件推送
     * @param mailPushDto
     * @return
     */
    @PostMapping(value = PUSH_MESSAGE_MAIL)
    R<String> sendMail(@RequestBody MailPushDto mailPushDto);

    /**
     * 发送app推送
     * @param appPushDto
     * @return
     */
    @PostMapping(value = PUSH_MESSAGE_APP)
    R<String> sendPush(@RequestBody AppPushDto appPushDto);

    /**
     * 发送websocket推送
     * @param wsPushDto
     * @return
     */
    @PostMapping(value = PUSH_MESSAGE_WEB)
    R<String> sendWebsocket(@RequestBody WsPushDto wsPushDto);
}
