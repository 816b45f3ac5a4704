/*
 * Converts a matter-group entity into its view object by copying the entity's properties and then
 * turning the creator and updater IDs into display names through the user cache.
 */
package com.galladex.hzims.ticket.library.wrapper;

import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;
import com.galladex.hzims.ticket.library.vo.TicketMatterGroupVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @decription:
 *      操作事项题库分组实体类Wrapper
 */
public class TicketMatterGroupWrapper extends BaseEntityWrapper<TicketMatterGroupEntity, TicketMatterGroupVO> {

    /**
     * Static factory that returns a new wrapper instance on each call.
     */
    public static TicketMatterGroupWrapper build() {
        return new TicketMatterGroupWrapper();
    }

    @Override
    public TicketMatterGroupVO entityVO(TicketMatterGroupEntity entity) {
        // The VO is created by this copy, so the name fields can only be set after it.
        TicketMatterGroupVO ticketMatterGroupVO = BeanUtil.copy(entity, TicketMatterGroupVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // A user missing from the cache gives a null name instead of throwing, and the same holds
        // for the updater below.
        ticketMatterGroupVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        ticketMatterGroupVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        return ticketMatterGroupVO;
    }
}
