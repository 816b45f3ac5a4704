/*
 * Converts a safety measure entity into its view object, copying its fields and resolving the
 * creator, last updater and executor ids to user names through the user cache.
 */
package com.galladex.hzims.ticket.standardTicket.wrapper;

import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketMeasureVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class StandardTicketMeasureWrapper extends BaseEntityWrapper<StandardTicketMeasureEntity, StandardTicketMeasureVO> {
    public static StandardTicketMeasureWrapper build(){
        return new StandardTicketMeasureWrapper();
    }


    @Override
    public StandardTicketMeasureVO entityVO(StandardTicketMeasureEntity standardTicketMeasureEntity) {
        // Ids are read back from the copied VO, so the lookups use exactly the values taken from
        // the entity.
        StandardTicketMeasureVO standardTicketMeasureVO = BeanUtil.copy(standardTicketMeasureEntity, StandardTicketMeasureVO.class);
        User createUser = UserCache.getUser(standardTicketMeasureVO.getCreateUser());
        User updateUser= UserCache.getUser(standardTicketMeasureVO.getUpdateUser());
        User executor= UserCache.getUser(standardTicketMeasureVO.getExecutor());
        // Each name stays null when the cache returns no user, so a measure whose executor is not
        // found still converts without error.
        standardTicketMeasureVO.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        standardTicketMeasureVO.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        standardTicketMeasureVO.setExecutorName(Optional.ofNullable(executor).map(User::getName).orElse(null));
        return standardTicketMeasureVO;
    }


}
