/*
 * Converts a stored standard ticket into its response view: entity fields are copied into a
 * StandardTicketInfoVO, then six user ids are resolved to names through the user cache and the
 * task type to a label through the dictionary cache. Lookups happen per entity with no state kept
 * between calls, and build returns a fresh instance each time.
 */
package com.galladex.hzims.ticket.standardTicket.wrapper;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketInfoVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class StandardTicketInfoWrapper extends BaseEntityWrapper<StandardTicketInfoEntity, StandardTicketInfoVO>  {

	/**
	 * The wrapper is stateless, so a new instance per call carries nothing between conversions.
	 */
	public static StandardTicketInfoWrapper build() {
		return new StandardTicketInfoWrapper();
	}

	@Override
	public StandardTicketInfoVO entityVO(StandardTicketInfoEntity standardTicketInfoEntity) {
		StandardTicketInfoVO standardTicketInfoVO = BeanUtil.copy(standardTicketInfoEntity, StandardTicketInfoVO.class);
		// All six lookups read ids from the copied VO, so they see the same values the entity
		// held.
		User createUser = UserCache.getUser(standardTicketInfoVO.getCreateUser());
		User updateUser = UserCache.getUser(standardTicketInfoVO.getUpdateUser());
		User issueOrderPerson = UserCache.getUser(standardTicketInfoVO.getIssueOrderPerson());
		User accessOrderPerson = UserCache.getUser(standardTicketInfoVO.getAccessOrderPerson());
		User principal = UserCache.getUser(standardTicketInfoVO.getPrincipal());
		User guardian = UserCache.getUser(standardTicketInfoVO.getGuardian());
		// A user the cache does not return gives a null name here instead of a
		// NullPointerException from calling getName.
		standardTicketInfoVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
		standardTicketInfoVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
		standardTicketInfoVO.setIssueOrderPersonName(Optional.ofNullable(issueOrderPerson).map(User::getName).orElse(null));
		standardTicketInfoVO.setAccessOrderPersonName(Optional.ofNullable(accessOrderPerson).map(User::getName).orElse(null));
		standardTicketInfoVO.setPrincipalName(Optional.ofNullable(principal).map(User::getName).orElse(null));
		standardTicketInfoVO.setGuardianName(Optional.ofNullable(guardian).map(User::getName).orElse(null));
		// The dictionary is consulted only when taskType is non-null, under the ticketSourceType
		// key; a null type leaves taskTypeName null.
		standardTicketInfoVO.setTaskTypeName(Optional.ofNullable(standardTicketInfoEntity.getTaskType()).map(t -> DictCache.getValue("ticketSourceType",t)).orElse(null));
		return standardTicketInfoVO;
	}

}
