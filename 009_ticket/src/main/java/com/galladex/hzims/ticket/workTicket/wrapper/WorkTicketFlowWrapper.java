/*
 * Maps a work-ticket flow entity to its view object by copying every matching property and then
 * filling the creator and updater names from the user cache. The view is returned without further
 * changes.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketFlowWrapper extends BaseEntityWrapper<WorkTicketFlowEntity, WorkTicketFlowVO> {

    public static WorkTicketFlowWrapper build() {
        return new WorkTicketFlowWrapper();
    }

    @Override
    public WorkTicketFlowVO entityVO(WorkTicketFlowEntity entity) {
        WorkTicketFlowVO workTicketFlowVO = BeanUtil.copy(entity, WorkTicketFlowVO.class);
        //用户名称
        User createUser = UserCache.getUser(workTicketFlowVO.getCreateUser());
        User updateUser = UserCache.getUser(workTicketFlowVO.getUpdateUser());
        // When the cache returns null for an ID, the name field is set to null rather than the
        // call failing on a missing user.
        workTicketFlowVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        workTicketFlowVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        return workTicketFlowVO;
    }
}
