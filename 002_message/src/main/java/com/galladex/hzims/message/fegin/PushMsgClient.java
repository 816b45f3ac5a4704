/*
 * Exposes the message push HTTP endpoints declared by IPushMsgClient and hands each request body
 * to the matching channel bean: SMS, mail, app push or websocket. Each channel's R result goes
 * back to the caller unchanged. Only mail gets a preparation step: its HTML text can be filled
 * from a template before sending.
 */
package com.galladex.hzims.message.fegin;

import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.dto.MailPushDto;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.dto.WsPushDto;
import com.galladex.hzims.message.service.impl.MailMessageServiceImpl;
import com.galladex.hzims.message.service.impl.PushMessageServiceImpl;
import com.galladex.hzims.message.service.impl.SmsMessageServiceImpl;
import com.galladex.hzims.message.service.impl.WebsocketServiceImpl;
import com.galladex.hzims.message.utils.HtmlModule;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Slf4j
@AllArgsConstructor
public class PushMsgClient extends BladeController implements IPushMsgClient {

    /**
     * Injected through the Lombok constructor as Spring beans, so calls go through their proxies
     * and any SaveLog advice on their send methods runs.
     */
    private final SmsMessageServiceImpl smsMessageService;
    private final MailMessageServiceImpl mailMessageService;
    private final PushMessageServiceImpl pushMessageService;
    private final WebsocketServiceImpl websocketService;

    @Override
    @PostMapping(PUSH_MESSAGE_SMS)
    public R<String> sendSms(@RequestBody SmsPushDto smsPushDto) {
        return smsMessageService.send(smsPushDto);
    }

    /**
     * html邮件：以扩展参数中的模板路径(templatePath)及填充数据(parameters)生成邮件内容
     */
    @Override
    @PostMapping(PUSH_MESSAGE_MAIL)
    public R<String> sendMail(@RequestBody MailPushDto mailPushDto) {
        // Template filling runs only for HTML mail with a non-empty extras map. Plain mail, or
        // HTML mail without extras, is sent with the text it already carries.
        if (mailPushDto.isHtml() && CollectionUtil.isNotEmpty(mailPushDto.getExtras())) {
            try {
                // The rendered HTML replaces the text field, and the mail service prefers text
                // over content when it builds the body.
                mailPushDto.setText(HtmlModule.buildHtml((Map<String, Object>) mailPushDto.getExtras().get("parameters"),
                        (String) mailPushDto.getExtras().get("templatePath")));
            } catch (Exception e) {
                log.error("邮件模板填充失败", e);
                // Returning here skips the mail service entirely, so no push log row is written
                // when the template fails.
                return R.fail("推送失败，邮件模板填充失败：" + e.getMessage());
            }
        }
        return mailMessageService.send(mailPushDto);
    }

    @Override
    @PostMapping(PUSH_MESSAGE_APP)
    public R<String> sendPush(@RequestBody AppPushDto appPushDto) {
        return pushMessageService.send(appPushDto);
    }

    @Override
    @PostMapping(PUSH_MESSAGE_WEB)
    public R<String> sendWebsocket(@RequestBody WsPushDto wsPushDto) {
        return websocketService.send(wsPushDto);
    }
}
