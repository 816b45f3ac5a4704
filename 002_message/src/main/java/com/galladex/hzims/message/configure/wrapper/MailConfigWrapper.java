/*
 * Converts stored mail configuration entities into view objects; build returns a new, stateless
 * wrapper on each call, and entityVO copies same-named properties into a fresh VO.
 */
package com.galladex.hzims.message.configure.wrapper;

import com.galladex.hzims.message.entity.config.MailConfigEntity;
import com.galladex.hzims.message.vo.config.MailConfigVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

public class MailConfigWrapper extends BaseEntityWrapper<MailConfigEntity, MailConfigVO> {

	public static MailConfigWrapper build() {
		return new MailConfigWrapper();
	}

	@Override
	public MailConfigVO entityVO(MailConfigEntity entity) {
		MailConfigVO mailConfigVO = BeanUtil.copy(entity,MailConfigVO.class);
		return mailConfigVO;
	}

}
