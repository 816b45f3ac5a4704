/*
 * Converts stored SMS configuration entities into view objects; build returns a new, stateless
 * wrapper on each call, and entityVO copies same-named properties into a fresh VO.
 */
package com.galladex.hzims.message.configure.wrapper;

import com.galladex.hzims.message.entity.config.SmsConfigEntity;
import com.galladex.hzims.message.vo.config.SmsConfigVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class SmsConfigWrapper extends BaseEntityWrapper<SmsConfigEntity, SmsConfigVO> {

	public static SmsConfigWrapper build() {
		return new SmsConfigWrapper();
	}

	@Override
	public SmsConfigVO entityVO(SmsConfigEntity entity) {
		SmsConfigVO smsConfigVO = BeanUtil.copy(entity,SmsConfigVO.class);
		return smsConfigVO;
	}

}
