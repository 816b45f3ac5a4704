/*
 * Converts an OverConfigEntity into an OverConfigVo for display: fields are copied by name, then
 * the creating user is fetched from the user cache to supply userName and ascriptionUser.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.OverConfigEntity;
import com.galladex.hzims.operational.fill.vo.OverConfigVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 超定额耗水包装类,返回视图层所需的字段
 *
 */
public class OverConfigWrapper extends BaseEntityWrapper<OverConfigEntity, OverConfigVo> {

	/**
	 * Static factory used in place of calling the constructor directly.
	 */
	public static OverConfigWrapper build() {
		return new OverConfigWrapper();
	}



	@Override
	public  OverConfigVo entityVO(OverConfigEntity overConfig) {
		 OverConfigVo overConfigVo = BeanUtil.copy(overConfig, OverConfigVo.class);

		User createUser = UserCache.getUser(overConfig.getCreateUser());
		// Returning early here means ascriptionUser is only assigned for creators the cache can
		// resolve.
		if (ObjectUtil.isEmpty(createUser)){
			return overConfigVo;
		}
		assert overConfigVo != null;
		// userName takes the user's name as stored, which may itself be null.
		overConfigVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));
		//设置调用接口的账号给ascriptionUser
		overConfigVo.setAscriptionUser(overConfig.getCreateUser());
		return overConfigVo;
	}



}
