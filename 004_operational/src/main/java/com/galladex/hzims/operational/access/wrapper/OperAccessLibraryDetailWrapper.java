/*
 * Builds the view object for a library-detail record by copying the entity and adding the names of
 * the creating and last-updating users. No state is kept between calls.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessLibraryDetailEntity;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryDetailVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessLibraryDetailWrapper extends BaseEntityWrapper<OperAccessLibraryDetailEntity, OperAccessLibraryDetailVO> {

    public static OperAccessLibraryDetailWrapper build() {
        return new OperAccessLibraryDetailWrapper();
    }

    @Override
    public OperAccessLibraryDetailVO entityVO(OperAccessLibraryDetailEntity entity) {
        // The copy supplies every entity value, and the lookups below only fill the two name
        // fields.
        OperAccessLibraryDetailVO vo = BeanUtil.copy(entity,OperAccessLibraryDetailVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());


        // A user id that is absent or not cached gives a null name through Optional instead of an
        // exception.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));


        return vo;

    }

}
