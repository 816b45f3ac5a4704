/*
 * Produces the view for a work-ticket operate-time record. Fields are copied, and then the
 * creator, updater, start principal and start licensor IDs are resolved to names through the user
 * cache. All four lookups read their IDs from the entity itself, and a missing user gives a null
 * name.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketOperateTimeVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketOperateTimeWrapper extends BaseEntityWrapper<WorkTicketOperateTimeEntity, WorkTicketOperateTimeVO> {

    public static WorkTicketOperateTimeWrapper build() {
        return new WorkTicketOperateTimeWrapper();
    }

    @Override
    public WorkTicketOperateTimeVO entityVO(WorkTicketOperateTimeEntity entity) {
        WorkTicketOperateTimeVO workTicketOperateTimeVO = BeanUtil.copy(entity, WorkTicketOperateTimeVO.class);
        //用户名称
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        workTicketOperateTimeVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        workTicketOperateTimeVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // The entity's start principal and start licensor populate the view's plain principalName
        // and licensorName fields; no other principal or licensor field is consulted.
        User principalUser = UserCache.getUser(entity.getStartPrincipal());
        User licensorUser = UserCache.getUser(entity.getStartLicensor());
        workTicketOperateTimeVO.setPrincipalName(Optional.ofNullable(principalUser).map(User::getName).orElse(null));
        workTicketOperateTimeVO.setLicensorName(Optional.ofNullable(licensorUser).map(User::getName).orElse(null));
        return workTicketOperateTimeVO;
    }
}
