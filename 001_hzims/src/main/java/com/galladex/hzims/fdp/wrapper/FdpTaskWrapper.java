/*
 * Converts a task entity into its view object by copying its fields. It adds the creator's and
 * updater's names from the user cache, and the display text for the task type from the system
 * dictionary.
 */
package com.galladex.hzims.fdp.wrapper;

import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.vo.FdpTaskVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class FdpTaskWrapper extends BaseEntityWrapper<FdpTaskEntity, FdpTaskVO> {

    /**
     * Returns a new wrapper on each call; no state is shared.
     */
    public static FdpTaskWrapper build() {
        return new FdpTaskWrapper();
    }

    @Override
    public FdpTaskVO entityVO(FdpTaskEntity entity) {
        FdpTaskVO vo = BeanUtil.copy(entity, FdpTaskVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // A null type skips the dictionary lookup and leaves typeName null. Any other type code is
        // looked up in the fdp_task_type dictionary.
        vo.setTypeName(Optional.ofNullable(entity.getType())
                .map(type -> DictCache.getValue("fdp_task_type", type)).orElse(null));

        return vo;
    }

}
