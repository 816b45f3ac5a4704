/*
 * Fills in the creator's display name on an alarm handling record by looking its createUser id up
 * in UserCache; build() just returns a new wrapper.
 */
package com.galladex.hzims.operational.alert.wrapper;

import com.galladex.hzims.operational.alert.vo.AlarmHandleVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class HandleWrapper extends BaseEntityWrapper<AlarmHandleVo, AlarmHandleVo> {

	public static HandleWrapper build() {
		return new HandleWrapper();
	}

	@Override
	public AlarmHandleVo entityVO(AlarmHandleVo entity) {
		User createUser = UserCache.getUser(entity.getCreateUser());
		// If no user is cached for that id, the record is returned unchanged and its user name
		// keeps whatever value it already had.
		if (ObjectUtil.isEmpty(createUser)) {
			return entity;
		}
		assert entity != null;
		entity.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));

		return entity;
	}
}
