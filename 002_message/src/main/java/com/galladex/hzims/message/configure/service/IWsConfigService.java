package com.galladex.hzims.message.configure.service;

import com.galladex.hzims.message.entity.config.WsConfigEntity;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.tool.api.R;

/**
 * web推送配置 服务类
 */
public interface IWsConfigService extends BaseService<WsConfigEntity> {

	/**
	 * 按配置推送消息
	 * @param entity 推送配置
	 * @return 是否推送成功
	 */
	R<Boolean> push(WsConfigEntity entity);

}
