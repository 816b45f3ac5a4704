/*
 * Converts a fault entity into its view object, adding creator and updater names from the user
 * cache. When the entity carries safety info ids, it also adds the danger source details fetched
 * from the remote danger source client. build hands out one shared wrapper and resolves the client
 * bean in the same locked block.
 */
package com.galladex.hzims.operational.defect.wrapper;

import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.vo.OperFaultVO;
import com.galladex.hzims.safeproduct.feign.IDangerSourceClient;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.SpringUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperFaultWrapper extends BaseEntityWrapper<OperFaultEntity, OperFaultVO> {

	/**
	 * volatile so a thread that passes the unlocked null check sees fully assigned references.
	 */
	private volatile static IDangerSourceClient sourceClient = null;
	private volatile static OperFaultWrapper wrapper = null;
	public static OperFaultWrapper build() {
		// Double-checked locking: after the first build has set wrapper, the synchronized block is
		// skipped entirely.
		if (wrapper == null) {
			synchronized (OperFaultWrapper.class) {
				if (wrapper == null) {
					wrapper = new OperFaultWrapper();
				}
				if (sourceClient == null) {
					sourceClient = SpringUtil.getBean(IDangerSourceClient.class);
				}
			}
		}
		return wrapper;
	}

	@Override
	public OperFaultVO entityVO(OperFaultEntity entity) {
		OperFaultVO operFaultVO = BeanUtil.copy(entity, OperFaultVO.class);
		User createUser = UserCache.getUser(entity.getCreateUser());
		User updateUser = UserCache.getUser(entity.getUpdateUser());
		operFaultVO.setCreateUserName(createUser == null ? "" : createUser.getName());
		operFaultVO.setUpdateUserName(updateUser == null ? "" : updateUser.getName());
		// safeInfos is a comma-separated id string, so "3,7" is sent to details as ["3","7"]; a
		// null or empty value leaves dangerSources unset.
		if (Func.isNotEmpty(entity.getSafeInfos())) {
			operFaultVO.setDangerSources(sourceClient.details(entity.getSafeInfos().split(",")));
		}
		return operFaultVO;
	}
}
