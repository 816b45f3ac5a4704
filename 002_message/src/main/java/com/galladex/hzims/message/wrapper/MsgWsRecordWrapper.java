/*
 * Converts a websocket message record entity into its view object, copying the matching properties
 * and adding the creator and updater names from the user cache.
 */
package com.galladex.hzims.message.wrapper;

import com.galladex.hzims.message.entity.MsgWsRecordEntity;
import com.galladex.hzims.message.vo.MsgWsRecordVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 实体包装类,返回视图层所需的字段
 */
public class MsgWsRecordWrapper extends BaseEntityWrapper<MsgWsRecordEntity, MsgWsRecordVO> {

	public static MsgWsRecordWrapper build() {
		return new MsgWsRecordWrapper();
	}

	@Override
	public MsgWsRecordVO entityVO(MsgWsRecordEntity entity) {
		MsgWsRecordVO vo = BeanUtil.copy(entity, MsgWsRecordVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		// The updater lookup runs only when an updater id is set; otherwise updateUserName keeps
		// the value left by the copy step.
		if (null != entity.getUpdateUser()) {
			User updateUser = UserCache.getUser(entity.getUpdateUser());
			vo.setUpdateUserName(updateUser == null ? null : updateUser.getName());
		}
		// A creator missing from the cache gives a null name.
		vo.setCreateUserName(createUser == null ? null : createUser.getName());
		return vo;
	}
}
