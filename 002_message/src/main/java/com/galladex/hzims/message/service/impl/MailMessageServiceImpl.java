/*
 * Sends a push request as an email through the JavaMailSender bean. The bean is looked up at call
 * time, so the service starts even when no mail server is configured. Requests that are not
 * already MailPushDto are converted by a JSON round trip. Every failure is returned as an R
 * failure rather than thrown, and the SaveLog annotation records the outcome as a mail push log.
 */
package com.galladex.hzims.message.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.dto.MailPushDto;
import com.galladex.hzims.message.dto.PushDto;
import com.galladex.hzims.message.log.aspect.SaveLog;
import com.galladex.hzims.message.service.IMessageService;

import javax.mail.internet.MimeMessage;

import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * @Description: 邮件推送服务
 */
@Slf4j
@Service("mailMessageService")
public class MailMessageServiceImpl implements IMessageService {

    /**
     * Resolved lazily: getIfAvailable yields null when no JavaMailSender bean exists.
     */
    private final ObjectProvider<JavaMailSender> mailSenderProvider;

    /**
     * 默认发件人邮箱
     */
    @Value("${spring.mail.username:}")
    private String defaultFromAccount;

    public MailMessageServiceImpl(final ObjectProvider<JavaMailSender> mailSenderProvider) {
        this.mailSenderProvider = mailSenderProvider;
    }

    @Override
    @SaveLog(type = MessageConstants.MAIL_PUSH)
    public <T extends PushDto> R<String> send(T pushObject) {
        // The JSON round trip copies the fields whose names match MailPushDto, and any field it
        // lacks stays unset.
        MailPushDto mailPushDto = pushObject instanceof MailPushDto ? (MailPushDto) pushObject
                : JSONObject.parseObject(JSON.toJSONString(pushObject), MailPushDto.class);
        if (ObjectUtil.isEmpty(mailPushDto.getToAccount())) {
            return R.fail("推送失败，收件人邮箱不能为空");
        }
        JavaMailSender mailSender = mailSenderProvider.getIfAvailable();
        if (mailSender == null) {
            return R.fail("推送失败，未配置邮件服务器");
        }
        try {
            MimeMessage message = mailSender.createMimeMessage();
            // Multipart mode is switched on only when attachments exist, and MimeMessageHelper
            // needs that mode before addAttachment can be used.
            MimeMessageHelper helper = new MimeMessageHelper(message, CollectionUtil.isNotEmpty(mailPushDto.getAppendix()), "UTF-8");
            // Falls back to spring.mail.username, which defaults to an empty string when it is
            // unset.
            helper.setFrom(Func.isNotEmpty(mailPushDto.getFromAccount()) ? mailPushDto.getFromAccount() : defaultFromAccount);
            helper.setTo(mailPushDto.getToAccount());
            if (ObjectUtil.isNotEmpty(mailPushDto.getCcAccount())) {
                helper.setCc(mailPushDto.getCcAccount());
            }
            helper.setSubject(Func.isNotEmpty(mailPushDto.getSubject()) ? mailPushDto.getSubject() : "");
            // Text wins over content, and the boolean flag makes the body HTML or plain.
            helper.setText(Func.isNotEmpty(mailPushDto.getText()) ? mailPushDto.getText() : Func.toStr(mailPushDto.getContent()), mailPushDto.isHtml());
            if (CollectionUtil.isNotEmpty(mailPushDto.getAppendix())) {
                for (MultipartFile file : mailPushDto.getAppendix()) {
                    helper.addAttachment(file.getOriginalFilename(), file);
                }
            }
            mailSender.send(message);
        } catch (Exception e) {
            // Any build or send error, including reading an attachment, becomes a failed R, which
            // the log advice stores as status 2.
            log.error("邮件推送失败，收件人：" + String.join(",", mailPushDto.getToAccount()), e);
            return R.fail("推送失败：" + e.getMessage());
        }
        return R.success("推送成功");
    }

}
