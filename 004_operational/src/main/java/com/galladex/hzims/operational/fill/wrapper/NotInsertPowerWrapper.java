/*
 * Turns a NotInsertPowerEntity into a NotInsertPowerVo for the view layer by copying matching
 * properties, then adding the display name of the user who created the record, looked up from the
 * user cache.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.NotInsertPowerEntity;
import com.galladex.hzims.operational.fill.vo.NotInsertPowerVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 非精益化电量包装类,返回视图层所需的字段
 *
 */
public class NotInsertPowerWrapper extends BaseEntityWrapper<NotInsertPowerEntity, NotInsertPowerVo> {

	/**
	 * Static factory; each call makes a new wrapper, and the class holds no fields.
	 */
	public static NotInsertPowerWrapper build() {
		return new NotInsertPowerWrapper();
	}

	@Override
	public  NotInsertPowerVo entityVO(NotInsertPowerEntity notInsertPower) {
		 NotInsertPowerVo notInsertPowerVo = BeanUtil.copy(notInsertPower, NotInsertPowerVo.class);
		User createUser = UserCache.getUser(notInsertPower.getCreateUser());
		// If no user is found for the creator id, the copied VO is returned with no user name set
		// by this method.
		if (ObjectUtil.isEmpty(createUser)){
			return notInsertPowerVo;
		}
		assert notInsertPowerVo != null;
		notInsertPowerVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));

		return notInsertPowerVo;
	}



}
