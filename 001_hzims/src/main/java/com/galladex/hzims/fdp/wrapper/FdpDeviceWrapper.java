/*
 * Converts a device entity into its view object by copying its fields, then adds the display names
 * of the users who created and last updated it, taken from the user cache.
 */
package com.galladex.hzims.fdp.wrapper;

import com.galladex.hzims.fdp.entity.FdpDeviceEntity;
import com.galladex.hzims.fdp.vo.FdpDeviceVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class FdpDeviceWrapper extends BaseEntityWrapper<FdpDeviceEntity, FdpDeviceVO> {

    /**
     * Each call creates a new wrapper; the class has no fields of its own.
     */
    public static FdpDeviceWrapper build() {
        return new FdpDeviceWrapper();
    }

    @Override
    public FdpDeviceVO entityVO(FdpDeviceEntity entity) {
        FdpDeviceVO vo = BeanUtil.copy(entity, FdpDeviceVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // If a user is not found in the cache, the name stays null and no error is raised.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));

        return vo;
    }
}
