/*
 * Turns a work-ticket info entity into its display view. It copies the fields, then resolves user
 * names for the creator, updater, principal, licensor and crew member list, and finally looks up
 * dictionary labels for ticket type and task source type. The principal and the members each have
 * a manual text fallback, used when no user ID is set.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketInfoWrapper extends BaseEntityWrapper<WorkTicketInfoEntity, WorkTicketInfoVO> {

    public static WorkTicketInfoWrapper build() {
        return new WorkTicketInfoWrapper();
    }

    @Override
    public WorkTicketInfoVO entityVO(WorkTicketInfoEntity entity) {
        WorkTicketInfoVO workTicketInfoVO = BeanUtil.copy(entity, WorkTicketInfoVO.class);
        //用户名称
        User createUser = UserCache.getUser(workTicketInfoVO.getCreateUser());
        User updateUser = UserCache.getUser(workTicketInfoVO.getUpdateUser());
        workTicketInfoVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        workTicketInfoVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));

        // When no principal user ID is recorded, the manually typed principal text is shown as it
        // is instead of doing a cache lookup.
        if (Func.isEmpty(workTicketInfoVO.getPrincipal())) {
            workTicketInfoVO.setPrincipalName(workTicketInfoVO.getPrincipalManual());
        } else {
            User principalUser = UserCache.getUser(workTicketInfoVO.getPrincipal());
            workTicketInfoVO.setPrincipalName(Optional.ofNullable(principalUser).map(User::getName).orElse(null));
        }
        User licensor = UserCache.getUser(workTicketInfoVO.getLicensor());
        workTicketInfoVO.setLicensorName(Optional.ofNullable(licensor).map(User::getName).orElse(null));

        // Members work the same way: an empty member ID list falls back to the manual members
        // text.
        if (Func.isEmpty(workTicketInfoVO.getClassGroupMembers())) {
            workTicketInfoVO.setMembersName(workTicketInfoVO.getClassGroupMembersManual());
        } else {
            // The ID list is comma separated. Each ID is parsed as a long and replaced by its
            // cached name, or kept as the raw ID when no user is found, so "11,12" with only user
            // 11 cached as A becomes "A,12". A non-numeric entry makes Long.parseLong throw.
            String membersName = Optional.ofNullable(workTicketInfoVO.getClassGroupMembers())
                    .map(e -> Arrays.stream(e.split(",")).map(s -> Optional.ofNullable(UserCache.getUser(Long.parseLong(s)))
                            .map(User::getName).orElse(s)).collect(Collectors.joining(",")))
                    .orElse(null);
            workTicketInfoVO.setMembersName(membersName);
        }

        //字典名
        workTicketInfoVO.setTypeName(DictCache.getValue("ticketType", workTicketInfoVO.getType()));
        workTicketInfoVO.setTaskTypeName(DictCache.getValue("ticketSourceType", workTicketInfoVO.getTaskType()));

        return workTicketInfoVO;
    }
}
