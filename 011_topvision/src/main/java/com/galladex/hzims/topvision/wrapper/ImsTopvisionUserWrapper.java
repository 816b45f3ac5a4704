/*
 * Converts Topvision user entities into their view objects by property copying; build() gives a
 * new stateless wrapper, and the inherited base presumably applies entityVO to lists and pages.
 */
package com.galladex.hzims.topvision.wrapper;

import com.galladex.hzims.topvision.entity.ImsTopvisionUserEntity;
import com.galladex.hzims.topvision.vo.ImsTopvisionUserVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;

/**
 * 用户表包装类,返回视图层所需的字段
 */
public class ImsTopvisionUserWrapper extends BaseEntityWrapper<ImsTopvisionUserEntity, ImsTopvisionUserVO>  {

	public static ImsTopvisionUserWrapper build() {
		return new ImsTopvisionUserWrapper();
	}

	@Override
	public ImsTopvisionUserVO entityVO(ImsTopvisionUserEntity topvisionUser) {
		// Copies the entity's same-named properties into a new view object, so fields existing
		// only on the view object keep their defaults.
		ImsTopvisionUserVO topvisionUserVO = BeanUtil.copy(topvisionUser, ImsTopvisionUserVO.class);

		return topvisionUserVO;
	}

}
