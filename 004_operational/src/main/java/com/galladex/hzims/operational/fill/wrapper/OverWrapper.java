/*
 * Converts an OverEntity into an OverVo by copying its properties and adding the creator's name,
 * plus the creator id as ascriptionUser, once the creator is found in the user cache.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.OverEntity;
import com.galladex.hzims.operational.fill.vo.OverVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 未定额用水包装类,返回视图层所需的字段
 *
 */
public class OverWrapper extends BaseEntityWrapper<OverEntity, OverVo> {

	public static OverWrapper build() {
		return new OverWrapper();
	}

	@Override
	public  OverVo entityVO(OverEntity over) {
		 OverVo overVo = BeanUtil.copy(over, OverVo.class);

		User createUser = UserCache.getUser(over.getCreateUser());
		// A creator absent from the cache ends the method here, so neither user field is touched
		// by it.
		if (ObjectUtil.isEmpty(createUser)){
			return overVo;
		}
		assert overVo != null;
		overVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));
		//设置调用接口的账号给ascriptionUser
		overVo.setAscriptionUser(over.getCreateUser());
		return overVo;
	}



}
