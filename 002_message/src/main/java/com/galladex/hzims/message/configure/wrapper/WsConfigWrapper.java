/*
 * Converts stored websocket configuration entities into view objects; build returns a new,
 * stateless wrapper on each call, and entityVO copies matching properties into a fresh VO.
 */
package com.galladex.hzims.message.configure.wrapper;

import com.galladex.hzims.message.entity.config.WsConfigEntity;
import com.galladex.hzims.message.vo.config.WsConfigVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class WsConfigWrapper extends BaseEntityWrapper<WsConfigEntity, WsConfigVO> {

	public static WsConfigWrapper build() {
		return new WsConfigWrapper();
	}

	@Override
	public WsConfigVO entityVO(WsConfigEntity entity) {
		WsConfigVO wsConfigVO = BeanUtil.copy(entity,WsConfigVO.class);
		return wsConfigVO;
	}

}
