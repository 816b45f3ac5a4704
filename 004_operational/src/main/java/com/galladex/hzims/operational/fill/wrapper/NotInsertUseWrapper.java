/*
 * Converts a NotInsertUseEntity into a NotInsertUseVo: properties with matching names are copied,
 * then the creator's name from the user cache is filled in as userName.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.NotInsertUseEntity;
import com.galladex.hzims.operational.fill.vo.NotInsertUseVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 *
 *未精益化
 *
 */
public class NotInsertUseWrapper extends BaseEntityWrapper<NotInsertUseEntity, NotInsertUseVo> {

	/**
	 * Returns a fresh wrapper each time; it holds no fields, so instances can be shared or
	 * discarded freely.
	 */
	public static NotInsertUseWrapper build() {
		return new NotInsertUseWrapper();
	}

	@Override
	public NotInsertUseVo entityVO(NotInsertUseEntity notInsertUse) {
		NotInsertUseVo notInsertUseVo = BeanUtil.copy(notInsertUse, NotInsertUseVo.class);

		User createUser = UserCache.getUser(notInsertUse.getCreateUser());
		// A creator missing from the cache is not treated as an error: the VO goes back with its
		// copied fields only.
		if (ObjectUtil.isEmpty(createUser)){
			return notInsertUseVo;
		}
		assert notInsertUseVo != null;
		notInsertUseVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));

		return notInsertUseVo;
	}

}
