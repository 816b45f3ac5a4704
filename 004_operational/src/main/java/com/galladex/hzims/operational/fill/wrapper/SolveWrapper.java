/*
 * Converts a SolveEntity into a SolveVo for display: same-named fields are copied, then the
 * creator is resolved through the user cache to set userName and ascriptionUser.
 */
package com.galladex.hzims.operational.fill.wrapper;

import com.galladex.hzims.operational.fill.entity.SolveEntity;
import com.galladex.hzims.operational.fill.vo.SolveVo;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 自取水包装类,返回视图层所需的字段
 *
 */
public class SolveWrapper extends BaseEntityWrapper<SolveEntity, SolveVo> {

	/**
	 * Static factory; each call returns a fresh wrapper with no shared state.
	 */
	public static SolveWrapper build() {
		return new SolveWrapper();
	}

	@Override
	public  SolveVo entityVO(SolveEntity solve) {
		 SolveVo solveVo = BeanUtil.copy(solve, SolveVo.class);
		//赋值人名
		User createUser = UserCache.getUser(solve.getCreateUser());
		if (ObjectUtil.isEmpty(createUser)){
			// The early return means an unresolved creator yields neither user field from this
			// method.
			return solveVo;
		}
		assert solveVo != null;
		solveVo.setUserName(Optional.ofNullable(createUser.getName()).orElse(null));
		//设置调用接口的账号给ascriptionUser
		solveVo.setAscriptionUser(solve.getCreateUser());
		return solveVo;
	}



}
