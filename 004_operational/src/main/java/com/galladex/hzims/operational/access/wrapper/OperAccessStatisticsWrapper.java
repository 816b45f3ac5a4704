/*
 * Builds the view object for an access-statistics record by copying the entity and adding the
 * creator, updater and manager names from UserCache. No state is kept, so each build gives an
 * independent instance.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessStatisticsEntity;
import com.galladex.hzims.operational.access.vo.OperAccessStatisticsVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessStatisticsWrapper extends BaseEntityWrapper<OperAccessStatisticsEntity, OperAccessStatisticsVO> {

    public static OperAccessStatisticsWrapper build() {
        return new OperAccessStatisticsWrapper();
    }

    @Override
    public OperAccessStatisticsVO entityVO(OperAccessStatisticsEntity entity) {
        OperAccessStatisticsVO vo = BeanUtil.copy(entity,OperAccessStatisticsVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // The manager id is looked up in the same cache as the audit users.
        User manager = UserCache.getUser(entity.getManager());


        // Any user the cache does not return gives a null name through Optional, and the other
        // names are still filled.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        vo.setManagerName(Optional.ofNullable(manager).map(User::getName).orElse(null));

        return vo;

    }

}
