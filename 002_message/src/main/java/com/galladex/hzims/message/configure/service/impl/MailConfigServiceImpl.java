/*
 * Sends mail from a stored mail config. The config is reloaded by id, and recipients are built
 * from its addresses and its pushers' emails. Html configs with a template file get their body
 * rendered from the template. The message then goes to MailMessageServiceImpl.
 */
package com.galladex.hzims.message.configure.service.impl;

import com.alibaba.fastjson.JSON;
import com.galladex.hzims.message.configure.mapper.MailConfigMapper;
import com.galladex.hzims.message.configure.service.IMailConfigService;
import com.galladex.hzims.message.dto.MailPushDto;
import com.galladex.hzims.message.entity.config.MailConfigEntity;
import com.galladex.hzims.message.service.impl.MailMessageServiceImpl;
import com.galladex.hzims.message.utils.HtmlModule;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Stream;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.stereotype.Service;

/**
 * 邮件推送配置 服务实现类
 */
@Slf4j
@Service
@AllArgsConstructor
public class MailConfigServiceImpl extends BaseServiceImpl<MailConfigMapper, MailConfigEntity> implements IMailConfigService {

	private final MailMessageServiceImpl mailMessageService;

	/**
	 * 按配置推送邮件：收件人为配置的邮箱及推送人的邮箱，html模板推送时以模板填充邮件内容
	 */
	@Override
	public R<Boolean> push(MailConfigEntity entity) {
		// Only the id of the passed entity is used; every other field comes from the stored row.
		MailConfigEntity config = super.getById(entity.getId());
		if (ObjectUtil.isEmpty(config)) {
			return R.fail("推送失败，邮件推送配置不存在");
		}
		MailPushDto mailPushDto = BeanUtil.copy(config, MailPushDto.class);
		Stream<String> pusherMails = Func.toLongList(config.getPushers()).stream().map(UserCache::getUser)
			.filter(Objects::nonNull).map(User::getEmail);
		// Configured addresses come first, then pusher emails. Users missing from the cache are
		// dropped, blanks are removed, and duplicates are kept once, so an address that is both
		// configured and a pusher's is sent to once.
		mailPushDto.setToAccount(Stream.concat(Func.toStrList(config.getMails()).stream(), pusherMails)
			.filter(StringUtil::isNotBlank).distinct().toArray(String[]::new));
		mailPushDto.setHtml(config.isHtml());
		mailPushDto.setText(config.getContent());
		if (config.isHtml() && Func.isNotEmpty(config.getTemplateFileName())) {
			try {
				// An empty jsonObject fills the template with no parameters. Any parse or render
				// error returns a failure, and nothing is sent.
				Map<String, Object> parameters = Func.isEmpty(config.getJsonObject()) ? new HashMap<>() : JSON.parseObject(config.getJsonObject());
				mailPushDto.setText(HtmlModule.buildHtml(parameters, Paths.get(Func.toStr(config.getTemplateUrl()), config.getTemplateFileName()).toString()));
			} catch (Exception e) {
				log.error("邮件模板填充失败，配置ID：" + config.getId(), e);
				return R.fail("推送失败，邮件模板填充失败：" + e.getMessage());
			}
		}
		R<String> result = mailMessageService.send(mailPushDto);
		return result.isSuccess() ? R.status(true) : R.fail(result.getMsg());
	}

}
