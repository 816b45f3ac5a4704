/*
 * Turns a web push config into a WsPushDto and sends it through WebsocketServiceImpl, either to
 * all users or to the listed pushers.
 */
package com.galladex.hzims.message.configure.service.impl;

import com.galladex.hzims.message.configure.mapper.WsConfigMapper;
import com.galladex.hzims.message.configure.service.IWsConfigService;
import com.galladex.hzims.message.dto.WsPushDto;
import com.galladex.hzims.message.entity.config.WsConfigEntity;
import com.galladex.hzims.message.service.impl.WebsocketServiceImpl;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.stereotype.Service;

/**
 * web推送配置 服务实现类
 */
@Service
@AllArgsConstructor
public class WsConfigServiceImpl extends BaseServiceImpl<WsConfigMapper, WsConfigEntity> implements IWsConfigService {

	private final WebsocketServiceImpl websocketService;

	/**
	 * 按配置推送web消息：推送在线用户或指定推送人
	 */
	@Override
	public R<Boolean> push(WsConfigEntity entity) {
		if (ObjectUtil.isEmpty(entity)) {
			return R.fail("推送失败，web推送配置不存在");
		}
		WsPushDto wsPushDto = BeanUtil.copy(entity, WsPushDto.class);
		// A null isAll is read as false, so only an explicit true selects all users.
		wsPushDto.setAll(Boolean.TRUE.equals(entity.getIsAll()));
		// Pusher ids are split from the comma-separated pushers field.
		wsPushDto.setUserIdList(Func.toStrList(entity.getPushers()));
		wsPushDto.setText(entity.getContent());
		R<String> result = websocketService.send(wsPushDto);
		return result.isSuccess() ? R.status(true) : R.fail(result.getMsg());
	}

}
