/*
 * Builds the view object for a task-detail record by copying the entity and adding the names of
 * the creating and last-updating users. The class holds no fields, so instances have no shared
 * state.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;
import com.galladex.hzims.operational.access.vo.OperAccessTaskDetailVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessTaskDetailWrapper extends BaseEntityWrapper<OperAccessTaskDetailEntity, OperAccessTaskDetailVO> {

    public static OperAccessTaskDetailWrapper build() {
        return new OperAccessTaskDetailWrapper();
    }

    @Override
    public OperAccessTaskDetailVO entityVO(OperAccessTaskDetailEntity entity) {
        // The copy supplies every entity value, and only the two user-name fields are added
        // afterwards.
        OperAccessTaskDetailVO vo = BeanUtil.copy(entity,OperAccessTaskDetailVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());


        // An id that UserCache cannot resolve gives a null name instead of an exception.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));


        return vo;

    }

}
