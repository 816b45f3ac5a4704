/*
 * Converts a PowerEntity into a PowerVo for the view layer: properties are copied by name, and
 * when the user cache knows the creator id, the creator's name goes to userName and the id to
 * ascriptionUser.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.PowerEntity;
import com.galladex.hzims.operational.fill.vo.PowerVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 动力电量包装类,返回视图层所需的字段
 *
 */
public class PowerWrapper extends BaseEntityWrapper<PowerEntity, PowerVo> {

	/**
	 * Creates a new wrapper per call; the class keeps no state.
	 */
	public static PowerWrapper build() {
		return new PowerWrapper();
	}

	@Override
	public  PowerVo entityVO(PowerEntity power) {
		 PowerVo powerVo = BeanUtil.copy(power, PowerVo.class);

		User createUser = UserCache.getUser(power.getCreateUser());
		// Without a cached user, the VO is returned straight after the copy.
		if (ObjectUtil.isEmpty(createUser)){
			return powerVo;
		}
		assert powerVo != null;
		powerVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));
		//设置调用接口的账号给ascriptionUser
		powerVo.setAscriptionUser(power.getCreateUser());
		return powerVo;
	}



}
