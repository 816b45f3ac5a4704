/*
 * Converts an OtherEntity into an OtherVo by copying same-named properties, then, when the creator
 * is in the user cache, adds the creator's name and the creator id as ascriptionUser.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.OtherEntity;
import com.galladex.hzims.operational.fill.vo.OtherVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 其他用水包装类,返回视图层所需的字段
 *
 */
public class OtherWrapper extends BaseEntityWrapper<OtherEntity, OtherVo> {

	public static OtherWrapper build() {
		return new OtherWrapper();
	}

	@Override
	public  OtherVo entityVO(OtherEntity other) {
		 OtherVo otherVo = BeanUtil.copy(other, OtherVo.class);

		User createUser = UserCache.getUser(other.getCreateUser());
		// Both userName and ascriptionUser are set only past this check, so a record whose creator
		// is not cached gets neither filled here.
		if (ObjectUtil.isEmpty(createUser)){
			return otherVo;
		}
		assert otherVo != null;
		otherVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));
		// ascriptionUser receives the raw creator id, not the name.
		otherVo.setAscriptionUser(other.getCreateUser());
		return otherVo;
	}



}
