/*
 * Turns a stored safety-measure record into its view object by copying its fields and then
 * resolving the creator, last updater and executor ids to display names through the user cache.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketSafetyMeasureWrapper extends BaseEntityWrapper<WorkTicketSafetyMeasureEntity, WorkTicketSafetyMeasureVO>{


	public static WorkTicketSafetyMeasureWrapper build(){
		return new WorkTicketSafetyMeasureWrapper();
	}

	@Override
	public WorkTicketSafetyMeasureVO entityVO(WorkTicketSafetyMeasureEntity entity) {
		// Copy first, since the three user lookups below read their ids from this copy.
		WorkTicketSafetyMeasureVO workTicketSafetyMeasureVO = BeanUtil.copy(entity, WorkTicketSafetyMeasureVO.class);
		User createUser = UserCache.getUser(workTicketSafetyMeasureVO.getCreateUser());
		User updateUser = UserCache.getUser(workTicketSafetyMeasureVO.getUpdateUser());
		User executorUser = UserCache.getUser(workTicketSafetyMeasureVO.getExecutor());
		workTicketSafetyMeasureVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
		workTicketSafetyMeasureVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
		// No id fallback here, unlike the principal-change wrapper: a user missing from the cache
		// leaves the executor name null.
		workTicketSafetyMeasureVO.setExecutorName(Optional.ofNullable(executorUser).map(User::getName).orElse(null));
		return workTicketSafetyMeasureVO;
	}
}
