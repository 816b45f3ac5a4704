/*
 * Converts stored push configuration entities into view objects; build returns a new, stateless
 * wrapper on each call, and entityVO copies same-named properties into a fresh VO.
 */
package com.galladex.hzims.message.configure.wrapper;

import com.galladex.hzims.message.entity.config.PushConfigEntity;
import com.galladex.hzims.message.vo.config.PushConfigVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class PushConfigWrapper extends BaseEntityWrapper<PushConfigEntity, PushConfigVO> {

	public static PushConfigWrapper build() {
		return new PushConfigWrapper();
	}

	@Override
	public PushConfigVO entityVO(PushConfigEntity entity) {
		PushConfigVO pushConfigVO = BeanUtil.copy(entity,PushConfigVO.class);
		return pushConfigVO;
	}

}
