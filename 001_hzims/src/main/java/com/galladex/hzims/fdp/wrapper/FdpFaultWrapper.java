/*
 * Builds the view object for a fault record by copying the entity's fields, then fills in the
 * creator's and last updater's names from the cached user records.
 */
package com.galladex.hzims.fdp.wrapper;

import com.galladex.hzims.fdp.entity.FdpFaultEntity;
import com.galladex.hzims.fdp.vo.FdpFaultVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class FdpFaultWrapper extends BaseEntityWrapper<FdpFaultEntity, FdpFaultVO> {

    /**
     * Returns a new instance each time; no state is kept between conversions.
     */
    public static FdpFaultWrapper build() {
        return new FdpFaultWrapper();
    }

    @Override
    public FdpFaultVO entityVO(FdpFaultEntity entity) {
        FdpFaultVO vo = BeanUtil.copy(entity, FdpFaultVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // An updater id with no cached user gives a null name, not an exception.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));

        return vo;
    }
}
