/*
 * Converts a push record entity into its view object: build returns a new wrapper, and entityVO
 * copies the matching properties, then adds the names of the creating and last-updating users from
 * the user cache.
 */
package com.galladex.hzims.message.wrapper;

import com.galladex.hzims.message.entity.MsgPushRecordEntity;
import com.galladex.hzims.message.vo.MsgPushRecordVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 实体包装类,返回视图层所需的字段
 */
public class MsgPushRecordWrapper extends BaseEntityWrapper<MsgPushRecordEntity, MsgPushRecordVO> {

	public static MsgPushRecordWrapper build() {
		return new MsgPushRecordWrapper();
	}

	@Override
	public MsgPushRecordVO entityVO(MsgPushRecordEntity entity) {
		MsgPushRecordVO vo = BeanUtil.copy(entity, MsgPushRecordVO.class);
		// Either lookup may find no user, and the name is then set to null instead of failing.
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		vo.setCreateUserName(createUser == null ? null : createUser.getName());
		vo.setUpdateUserName(updateUser == null ? null : updateUser.getName());
		return vo;
	}
}
