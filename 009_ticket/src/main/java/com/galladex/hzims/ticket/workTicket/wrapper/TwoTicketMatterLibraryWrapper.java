/*
 * Converts a matter-library entity into its view object for display. BeanUtil copies the matching
 * fields first, and then the creator and updater IDs are resolved to names through the user cache.
 * The conversion runs through this entityVO override of BaseEntityWrapper, and instances come from
 * the static build factory.
 */
package com.galladex.hzims.ticket.workTicket.wrapper;

import com.galladex.hzims.ticket.workTicket.entity.TwoTicketMatterLibraryEntity;
import com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class TwoTicketMatterLibraryWrapper extends BaseEntityWrapper<TwoTicketMatterLibraryEntity, TwoTicketMatterLibraryVO> {


    public static TwoTicketMatterLibraryWrapper build() {
        return new TwoTicketMatterLibraryWrapper();
    }

    @Override
    public TwoTicketMatterLibraryVO entityVO(TwoTicketMatterLibraryEntity entity) {
        TwoTicketMatterLibraryVO twoTicketMatterLibraryVO = BeanUtil.copy(entity, TwoTicketMatterLibraryVO.class);
        //用户名称
        User creator = UserCache.getUser(twoTicketMatterLibraryVO.getCreateUser());
        User updater = UserCache.getUser(twoTicketMatterLibraryVO.getUpdateUser());
        // A user ID with no cached user yields a null name rather than an exception, because
        // Optional absorbs the missing lookup before the name is read.
        twoTicketMatterLibraryVO.setCreateUserName(Optional.ofNullable(creator).map(User::getName).orElse(null));
        twoTicketMatterLibraryVO.setUpdateUserName(Optional.ofNullable(updater).map(User::getName).orElse(null));
        return twoTicketMatterLibraryVO;
    }
}
