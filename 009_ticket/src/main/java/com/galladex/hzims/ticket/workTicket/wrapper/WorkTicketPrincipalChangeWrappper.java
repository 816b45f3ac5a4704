/*
 * Turns a stored principal-change record into its view object: fields are copied first, then the
 * creator, last updater, initial principal and new principal ids are each resolved to a display
 * name through the user cache. build returns a fresh wrapper with no shared state, and entityVO
 * does all the per-record work.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketPrincipalChangeWrappper extends BaseEntityWrapper<WorkTicketPrincipalChangeEntity, WorkTicketPrincipalChangeVO>{

	public static WorkTicketPrincipalChangeWrappper build(){
		return new WorkTicketPrincipalChangeWrappper();
	}

	@Override
	public WorkTicketPrincipalChangeVO entityVO(WorkTicketPrincipalChangeEntity entity) {
		// The copy must come first, because every later lookup reads its id from the copied view
		// object, not from the entity.
		WorkTicketPrincipalChangeVO workTicketPrincipalChangeVO = BeanUtil.copy(entity, WorkTicketPrincipalChangeVO.class);
		User createUser = UserCache.getUser(workTicketPrincipalChangeVO.getCreateUser());
		User updateUser = UserCache.getUser(workTicketPrincipalChangeVO.getUpdateUser());
		// Unlike the two principal names below, creator and updater names stay null when the user
		// is not found in the cache.
		workTicketPrincipalChangeVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
		workTicketPrincipalChangeVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
		User initialPrincipalUser = UserCache.getUser(workTicketPrincipalChangeVO.getInitialPrincipal());
		User changePrincipalUser = UserCache.getUser(workTicketPrincipalChangeVO.getChangePrincipal());
		// Fall back to the principal's id when the user is not in the cache
		workTicketPrincipalChangeVO.setInitialPrincipalName(Optional.ofNullable(initialPrincipalUser).map(User::getName).orElseGet(() -> Optional.ofNullable(workTicketPrincipalChangeVO.getInitialPrincipal()).map(Object::toString).orElse(null)));
		// Same fallback as the initial principal: a cached name if found, else the id as text, and
		// null only when the id itself is null.
		workTicketPrincipalChangeVO.setChangePrincipalName(Optional.ofNullable(changePrincipalUser).map(User::getName).orElseGet(() -> Optional.ofNullable(workTicketPrincipalChangeVO.getChangePrincipal()).map(Object::toString).orElse(null)));
		return workTicketPrincipalChangeVO;
	}
}
