/*
 * Converts a stored websocket message history entity into its view object: properties with
 * matching names are copied, then the creator and updater ids are looked up in the user cache and
 * their names are set on the view.
 */
package com.galladex.hzims.message.wrapper;

import com.galladex.hzims.message.entity.MsgWsRecordHistoryEntity;
import com.galladex.hzims.message.vo.MsgWsRecordHistoryVO;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * 实体包装类,返回视图层所需的字段
 */
public class MsgWsRecordHistoryWrapper extends BaseEntityWrapper<MsgWsRecordHistoryEntity, MsgWsRecordHistoryVO> {

	public static MsgWsRecordHistoryWrapper build() {
		return new MsgWsRecordHistoryWrapper();
	}

	@Override
	public MsgWsRecordHistoryVO entityVO(MsgWsRecordHistoryEntity entity) {
		MsgWsRecordHistoryVO vo = BeanUtil.copy(entity, MsgWsRecordHistoryVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		// When a lookup finds no user, the matching name is set to null.
		vo.setCreateUserName(createUser == null ? null : createUser.getName());
		vo.setUpdateUserName(updateUser == null ? null : updateUser.getName());
		return vo;
	}
}
