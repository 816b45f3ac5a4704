/*
 * Builds the view object for a content-detail record by copying the entity and adding the names of
 * the creating and last-updating users. The class has no fields, so one instance can serve any
 * number of entities.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import com.galladex.hzims.operational.access.vo.OperAccessContentDetailVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessContentDetailWrapper extends BaseEntityWrapper<OperAccessContentDetailEntity, OperAccessContentDetailVO> {

    public static OperAccessContentDetailWrapper build() {
        return new OperAccessContentDetailWrapper();
    }

    @Override
    public OperAccessContentDetailVO entityVO(OperAccessContentDetailEntity entity) {
        // The copy supplies every entity value, and the two user names below are the only
        // additions.
        OperAccessContentDetailVO vo = BeanUtil.copy(entity,OperAccessContentDetailVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());

        // If UserCache returns no user for an id, Optional turns that into a null name and nothing
        // is thrown.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));


        return vo;

    }

}
