/*
 * Converts a StorageEntity into a StorageVo by copying same-named properties and, when the creator
 * is in the user cache, adding that user's name as userName.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.StorageEntity;
import com.galladex.hzims.operational.fill.vo.StorageVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 储存用水包装类,返回视图层所需的字段
 *
 */
public class StorageWrapper extends BaseEntityWrapper<StorageEntity, StorageVo> {

	/**
	 * Static factory; builds a new wrapper per call.
	 */
	public static StorageWrapper build() {
		return new StorageWrapper();
	}

	@Override
	public  StorageVo entityVO(StorageEntity storage) {
		 StorageVo storageVo = BeanUtil.copy(storage, StorageVo.class);

		User createUser = UserCache.getUser(storage.getCreateUser());
		// If the creator id resolves to no user, the copied VO is returned without further
		// changes.
		if (ObjectUtil.isEmpty(createUser)){
			return storageVo;
		}
		assert storageVo != null;
		// ascriptionUser is not set by this wrapper; only the display name is added.
		storageVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));

		return storageVo;
	}



}
