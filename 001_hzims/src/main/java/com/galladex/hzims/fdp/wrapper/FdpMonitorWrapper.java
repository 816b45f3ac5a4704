/*
 * Turns a monitor entity into its view object: the fields are copied across, and the creating and
 * updating user ids are resolved to display names through the user cache.
 */
package com.galladex.hzims.fdp.wrapper;

import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.vo.FdpMonitorVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class FdpMonitorWrapper extends BaseEntityWrapper<FdpMonitorEntity, FdpMonitorVO> {

    /**
     * Every call gives a new wrapper; it has no fields, so instances are interchangeable.
     */
    public static FdpMonitorWrapper build() {
        return new FdpMonitorWrapper();
    }

    @Override
    public FdpMonitorVO entityVO(FdpMonitorEntity entity) {
        FdpMonitorVO vo = BeanUtil.copy(entity, FdpMonitorVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // A creator missing from the cache leaves createUserName null instead of failing the
        // conversion.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));

        return vo;
    }
}
