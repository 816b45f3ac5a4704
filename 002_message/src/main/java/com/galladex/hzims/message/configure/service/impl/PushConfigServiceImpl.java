/*
 * Turns an app push config into an AppPushDto and sends it through PushMessageServiceImpl,
 * addressing users by tags taken from the config's pushers.
 */
package com.galladex.hzims.message.configure.service.impl;

import com.galladex.hzims.message.configure.mapper.PushConfigMapper;
import com.galladex.hzims.message.configure.service.IPushConfigService;
import com.galladex.hzims.message.dto.AppPushDto;
import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.service.impl.PushMessageServiceImpl;
import com.galladex.hzinfo.core.push.enums.PlatformType;
import com.galladex.hzinfo.core.push.enums.PushAudienceType;

import java.util.Arrays;
import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

/**
 * app推送配置 服务实现类
 */
@Service
@AllArgsConstructor
public class PushConfigServiceImpl extends BaseServiceImpl<PushConfigMapper, PushConfigEntity> implements IPushConfigService {

	private final PushMessageServiceImpl pushMessageService;

	/**
	 * 按配置推送app消息：推送全平台用户或按推送人（用户ID标签）推送
	 */
	@Override
	public R<Boolean> push(PushConfigEntity entity) {
		if (ObjectUtil.isEmpty(entity)) {
			return R.fail("推送失败，app推送配置不存在");
		}
		AppPushDto appPushDto = BeanUtil.copy(entity, AppPushDto.class);
		appPushDto.setTitle(entity.getSubject());
		appPushDto.setPushAlert(entity.getContent());
		appPushDto.setAudienceType(PushAudienceType.TAG);
		// Each comma-separated pusher id becomes a tag, matching the TAG audience type set above.
		appPushDto.setTags(Func.toStrList(entity.getPushers()));
		if (Func.isNotEmpty(entity.getPlatformType())) {
			// The list is upper-cased, and only names equal to a PlatformType constant are kept:
			// ios,xyz becomes IOS,XYZ, and each stays only if such a constant exists. An empty
			// platformType leaves platformTypes as copied.
			List<String> platformTypes = Func.toStrList(entity.getPlatformType().toUpperCase());
			appPushDto.setPlatformTypes(Arrays.stream(PlatformType.values())
				.filter(type -> platformTypes.contains(type.name())).toArray(PlatformType[]::new));
		}
		R<String> result = pushMessageService.send(appPushDto);
		return result.isSuccess() ? R.status(true) : R.fail(result.getMsg());
	}

}
