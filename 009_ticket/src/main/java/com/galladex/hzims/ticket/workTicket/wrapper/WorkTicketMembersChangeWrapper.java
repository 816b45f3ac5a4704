/*
 * Builds the member-change view. After copying fields, it resolves the creator and updater names,
 * then converts the initial and changed member ID lists into comma-separated name lists. Unlike
 * the info wrapper, there is no manual text fallback: an empty list simply gives a null name.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketMembersChangeVO;

import java.util.Arrays;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class WorkTicketMembersChangeWrapper extends BaseEntityWrapper<WorkTicketMembersChangeEntity, WorkTicketMembersChangeVO> {

    public static WorkTicketMembersChangeWrapper build() {
        return new WorkTicketMembersChangeWrapper();
    }

    @Override
    public WorkTicketMembersChangeVO entityVO(WorkTicketMembersChangeEntity entity) {
        WorkTicketMembersChangeVO workTicketMembersChangeVO = BeanUtil.copy(entity, WorkTicketMembersChangeVO.class);
        //用户名称
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        workTicketMembersChangeVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        workTicketMembersChangeVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        //成员名称
        String initialMembers = workTicketMembersChangeVO.getInitialMembers();
        // Null or empty input gives null. Otherwise each comma-separated ID is looked up and
        // replaced by its name, or kept as the ID text if no user is found, so "5,6" with only
        // user 5 cached as A yields "A,6". Every entry must parse as a long.
        String initialMembersName = initialMembers == null || initialMembers.isEmpty() ? null : Arrays.stream(initialMembers.split(",")).map(s -> Optional.ofNullable(UserCache.getUser(Long.parseLong(s)))
                .map(User::getName).orElse(s)).collect(Collectors.joining(","));
        String changeMembers = workTicketMembersChangeVO.getChangeMembers();
        // The changed-members list goes through the same conversion, and its result is computed
        // independently of the initial list.
        String changeMembersName = changeMembers == null || changeMembers.isEmpty() ? null : Arrays.stream(changeMembers.split(",")).map(s -> Optional.ofNullable(UserCache.getUser(Long.parseLong(s)))
                .map(User::getName).orElse(s)).collect(Collectors.joining(","));
        workTicketMembersChangeVO.setInitialMembersName(initialMembersName);
        workTicketMembersChangeVO.setChangeMembersName(changeMembersName);
        return workTicketMembersChangeVO;
    }
}
