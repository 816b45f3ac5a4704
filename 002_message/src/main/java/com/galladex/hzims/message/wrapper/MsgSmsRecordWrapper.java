/*
 * Converts an SMS record entity into its view object: the matching properties are copied into a
 * new view object, and the creator and updater user ids are turned into display names through the
 * user cache.
 */
package com.galladex.hzims.message.wrapper;

import com.galladex.hzims.message.entity.MsgSmsRecordEntity;
import com.galladex.hzims.message.vo.MsgSmsRecordVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 实体包装类,返回视图层所需的字段
 */
public class MsgSmsRecordWrapper extends BaseEntityWrapper<MsgSmsRecordEntity, MsgSmsRecordVO> {
	public static MsgSmsRecordWrapper build() {
		return new MsgSmsRecordWrapper();
	}

	@Override
	public MsgSmsRecordVO entityVO(MsgSmsRecordEntity entity) {
		MsgSmsRecordVO vo = BeanUtil.copy(entity, MsgSmsRecordVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		// A user missing from the cache gives a null name rather than an exception.
		vo.setCreateUserName(createUser == null ? null : createUser.getName());
		vo.setUpdateUserName(updateUser == null ? null : updateUser.getName());
		return vo;
	}
}
