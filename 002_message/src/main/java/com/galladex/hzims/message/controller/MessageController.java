/*
 * Exposes one HTTP endpoint per channel: mail, SMS, app push and websocket. Each endpoint forwards
 * its request to the channel service fetched from the Spring context by its concrete class. Only
 * the mail path changes the request first, rendering an HTML template into the body when asked.
 * Every endpoint returns the service's result unchanged.
 */
package com.galladex.hzims.message.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.dto.MailPushDto;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.dto.WsPushDto;
import com.galladex.hzims.message.service.IMessageService;
import com.galladex.hzims.message.service.impl.MailMessageServiceImpl;
import com.galladex.hzims.message.service.impl.PushMessageServiceImpl;
import com.galladex.hzims.message.service.impl.SmsMessageServiceImpl;
import com.galladex.hzims.message.service.impl.WebsocketServiceImpl;
import com.galladex.hzims.message.utils.HtmlModule;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.SpringUtil;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 * 消息推送管理
 *
 */
@RestController
@RequestMapping("/message")
@Api(value = "消息推送管理", tags = "消息推送管理")
public class MessageController extends BladeController {

	private static final Logger log = LoggerFactory.getLogger(MessageController.class);



	@PostMapping("/sendMail")
	@ApiOperation("发送邮件")
	@ApiOperationSupport(order = 1)
	public R<String> sendMail(@RequestBody MailPushDto mailPushDto) {
		// The implementation is looked up by concrete class on every request instead of being
		// injected.
		IMessageService messageService = SpringUtil.getBean(MailMessageServiceImpl.class);
		// Templating runs only when the DTO is flagged HTML and carries extras; otherwise the text
		// is sent as supplied, e.g. isHtml true with empty extras skips rendering.
		if(mailPushDto.isHtml() && CollectionUtil.isNotEmpty(mailPushDto.getExtras())){
			try {
				// Extras must hold templatePath as a String and parameters as a map; a value of
				// another type raises ClassCastException, which the catch below turns into a
				// failure response.
				String templatePath = (String) mailPushDto.getExtras().get("templatePath");
				Map<String, Object> parameters = (Map<String, Object>) mailPushDto.getExtras().get("parameters");
				// The rendered HTML replaces the DTO's text, so any text the caller sent is
				// overwritten.
				String text = HtmlModule.buildHtml(parameters,templatePath);
				mailPushDto.setHtml(true);
				mailPushDto.setText(text);
			} catch (Exception e) {
				// Any error while rendering ends the request here with a failure result, and no
				// mail is handed to the service.
				log.error("build mail html failed", e);
				return R.fail("邮件内容生成失败");
			}
		}
		return messageService.send(mailPushDto);
	}

	@PostMapping("/sendSms")
	@ApiOperation("发送短信")
	@ApiOperationSupport(order = 2)
	public R<String> sendSms(@RequestBody SmsPushDto smsPushDto) {
		IMessageService messageService = SpringUtil.getBean(SmsMessageServiceImpl.class);
		return messageService.send(smsPushDto);
	}

	@PostMapping("/sendPush")
	@ApiOperation("App推送")
	@ApiOperationSupport(order = 3)
	public R<String> sendPush(@RequestBody AppPushDto appPushDto) {
		IMessageService messageService = SpringUtil.getBean(PushMessageServiceImpl.class);
		return messageService.send(appPushDto);
	}

	@PostMapping("/sendWebsocket")
	@ApiOperation("websocket推送")
	@ApiOperationSupport(order = 4)
	public R<String> sendWebsocket(@RequestBody WsPushDto wsPushDto) {
		IMessageService messageService = SpringUtil.getBean(WebsocketServiceImpl.class);
		return messageService.send(wsPushDto);
	}

}
