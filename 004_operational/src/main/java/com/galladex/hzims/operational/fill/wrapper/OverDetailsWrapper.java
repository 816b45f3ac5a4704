/*
 * Converts an OverDetailsEntity into an OverDetailsVo: BeanUtil copies same-named properties into
 * a new VO, and the creator found in the user cache supplies userName and, by id, ascriptionUser.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;
import com.galladex.hzims.operational.fill.vo.OverDetailsVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 耗水细则包装类,返回视图层所需的字段
 *
 */
public class OverDetailsWrapper extends BaseEntityWrapper<OverDetailsEntity, OverDetailsVo> {

	public static OverDetailsWrapper build() {
		return new OverDetailsWrapper();
	}

	/**
	 * For example, an entity whose createUser is a cached user id yields a VO with that user's
	 * name in userName and the same id in ascriptionUser; an uncached id yields only the copied
	 * fields.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public  OverDetailsVo entityVO(OverDetailsEntity overDetails) {
		 OverDetailsVo overDetailsVo = BeanUtil.copy(overDetails, OverDetailsVo.class);

		User createUser = UserCache.getUser(overDetails.getCreateUser());
		if (ObjectUtil.isEmpty(createUser)){
			return overDetailsVo;
		}
		assert overDetailsVo != null;
		overDetailsVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));
		//设置调用接口的账号给ascriptionUser
		overDetailsVo.setAscriptionUser(overDetails.getCreateUser());
		return overDetailsVo;
	}



}
