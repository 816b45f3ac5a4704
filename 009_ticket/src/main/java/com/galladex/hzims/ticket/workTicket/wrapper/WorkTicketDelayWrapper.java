/*
 * Builds the view object for a work-ticket delay record. All entity fields are copied, and then
 * three user IDs (creator, updater and licensor) are looked up in the user cache and their names
 * stored on the view. Each lookup is independent, so one missing user leaves only its own name
 * null.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketDelayWrapper extends BaseEntityWrapper<WorkTicketDelayEntity, WorkTicketDelayVO> {

    public static WorkTicketDelayWrapper build() {
        return new WorkTicketDelayWrapper();
    }

    @Override
    public WorkTicketDelayVO entityVO(WorkTicketDelayEntity entity) {
        WorkTicketDelayVO workTicketDelayVO = BeanUtil.copy(entity, WorkTicketDelayVO.class);
        //用户名称
        User createUser = UserCache.getUser(workTicketDelayVO.getCreateUser());
        User updateUser = UserCache.getUser(workTicketDelayVO.getUpdateUser());
        User licensor = UserCache.getUser(workTicketDelayVO.getLicensor());
        workTicketDelayVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        workTicketDelayVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // A null result from any of the three cache lookups becomes a null name instead of failing
        // the whole conversion.
        workTicketDelayVO.setLicensorName(Optional.ofNullable(licensor).map(User::getName).orElse(null));
        return workTicketDelayVO;
    }
}
