/*
 * Converts a RainfallEntity into a RainfallVo by copying matching properties and adding the
 * creating user's name from the user cache.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.RainfallEntity;
import com.galladex.hzims.operational.fill.vo.RainfallVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 降雨量包装类,返回视图层所需的字段
 *
 */
public class RainfallWrapper extends BaseEntityWrapper<RainfallEntity, RainfallVo> {

	/**
	 * Static factory returning a new wrapper with no fields.
	 */
	public static RainfallWrapper build() {
		return new RainfallWrapper();
	}

	@Override
	public  RainfallVo entityVO(RainfallEntity rainfall) {
		 RainfallVo rainfallVo = BeanUtil.copy(rainfall, RainfallVo.class);

		User createUser = UserCache.getUser(rainfall.getCreateUser());
		// An unknown creator id leaves userName unset here rather than being treated as an error.
		if (ObjectUtil.isEmpty(createUser)){
			return rainfallVo;
		}
		assert rainfallVo != null;
		// Only userName is filled; unlike several other wrappers in this package, ascriptionUser
		// is not assigned.
		rainfallVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));

		return rainfallVo;
	}



}
