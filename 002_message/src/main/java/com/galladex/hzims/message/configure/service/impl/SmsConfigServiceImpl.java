/*
 * Sends SMS from a config in two ways. Immediate sends hand an SmsPushDto straight to
 * SmsMessageServiceImpl. Delayed sends store the same DTO as JSON in an unpushed PushMessageEntity
 * with its push time. The service also compares a config's template parameters with its declared
 * content variables, and splits out the phone numbers that do not belong to the config's pushers.
 */
package com.galladex.hzims.message.configure.service.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.galladex.hzims.message.MessageConstants;
import com.galladex.hzims.message.configure.mapper.SmsConfigMapper;
import com.galladex.hzims.message.configure.service.ISmsConfigService;
import com.galladex.hzims.message.constants.SmsConstants;
import com.galladex.hzims.message.dto.SmsPushDto;
import com.galladex.hzims.message.entity.PushMessageEntity;
import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.service.IPushMessageService;
import com.galladex.hzims.message.service.impl.SmsMessageServiceImpl;
import com.galladex.hzims.message.vo.config.SmsConfigVO;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;
import org.springframework.stereotype.Service;

/**
 * 短信推送配置 服务实现类
 */
@Slf4j
@Service
@AllArgsConstructor
public class SmsConfigServiceImpl extends BaseServiceImpl<SmsConfigMapper, SmsConfigEntity> implements ISmsConfigService {

	private final SmsMessageServiceImpl smsMessageService;
	private final IPushMessageService pushMessageService;

	/**
	 * 按配置推送短信：即时推送直接发送；延时推送加入待推送消息，由短信定时任务在推送时间前后发送
	 */
	@Override
	public R<Boolean> push(SmsConfigEntity entity, String pushType, String pushTime) {
		if (ObjectUtil.isEmpty(entity)) {
			return R.fail("推送失败，短信推送配置不存在");
		}
		SmsPushDto smsPushDto = BeanUtil.copy(entity, SmsPushDto.class);
		smsPushDto.setPhones(Func.toStrList(entity.getPhones()));
		smsPushDto.setCode(entity.getResourceCode());
		// Template params are parsed as a string-to-string map; with no template param, params are
		// not set here.
		if (Func.isNotEmpty(entity.getTemplateParam())) {
			smsPushDto.setParams(JSON.parseObject(entity.getTemplateParam(), new TypeReference<Map<String, String>>() {}));
		}
		// Any pushType other than the delay constant sends at once. A delayed message keeps the
		// config's tenant, department and creator. pushTime must match
		// DateUtil.DATETIME_FORMATTER, because a null or malformed value makes LocalDateTime.parse
		// throw.
		if (SmsConstants.PUSH_TYPE_DELAY.equals(pushType)) {
			PushMessageEntity pushMessage = new PushMessageEntity();
			pushMessage.setMessageType(MessageConstants.SMS_PUSH);
			pushMessage.setBusinessKey(entity.getBusinessKey());
			pushMessage.setMessageContent(JSON.toJSONString(smsPushDto));
			pushMessage.setIsPush(false);
			pushMessage.setPushTime(LocalDateTime.parse(pushTime, DateUtil.DATETIME_FORMATTER));
			pushMessage.setTenantId(entity.getTenantId());
			pushMessage.setCreateDept(entity.getCreateDept());
			pushMessage.setCreateUser(entity.getCreateUser());
			return R.status(pushMessageService.save(pushMessage));
		}
		R<String> result = smsMessageService.send(smsPushDto);
		return result.isSuccess() ? R.status(true) : R.fail(result.getMsg());
	}

	/**
	 * 短信模板参数（json）的变量须与定义的短信变量一致；未填写模板参数时由推送消息提供参数
	 */
	@Override
	public boolean invalid(SmsConfigEntity entity) {
		if (Func.isEmpty(entity.getTemplateParam())) {
			return true;
		}
		JSONObject templateParam;
		try {
			templateParam = JSON.parseObject(entity.getTemplateParam());
		} catch (Exception e) {
			log.error("短信模板参数不是json字符串：" + entity.getTemplateParam(), e);
			return false;
		}
		// Variables are split on commas, trimmed and compared as a set with the JSON keys, so
		// order and repeats do not matter. Variables "code, name" match keys name and code, but an
		// extra or missing key gives false.
		Set<String> variables = Func.toStrList(entity.getContentVariables()).stream().map(String::trim).collect(Collectors.toSet());
		return variables.equals(new HashSet<>(templateParam.keySet()));
	}

	/**
	 * 手动填写手机号：配置的推送手机号中，不属于推送人的号码
	 */
	@Override
	public SmsConfigVO getCustomizePhones(SmsConfigEntity entity) {
		if (ObjectUtil.isEmpty(entity)) {
			return null;
		}
		SmsConfigVO smsConfigVO = BeanUtil.copy(entity, SmsConfigVO.class);
		// Collects the phones of pushers found in the user cache, dropping empty ones; any
		// configured phone not in this list is treated as typed in by hand.
		List<String> pusherPhones = Func.toLongList(entity.getPushers()).stream().map(UserCache::getUser)
			.filter(Objects::nonNull).map(User::getPhone).filter(Func::isNotEmpty).collect(Collectors.toList());
		// Order and repeats from the phones field are kept: phones p1,p2,p3 with pusher phone p2
		// give p1,p3.
		smsConfigVO.setCustomizePhones(Func.toStrList(entity.getPhones()).stream()
			.filter(phone -> !pusherPhones.contains(phone)).collect(Collectors.joining(",")));
		return smsConfigVO;
	}

}
