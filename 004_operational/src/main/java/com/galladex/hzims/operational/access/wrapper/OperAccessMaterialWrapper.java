/*
 * Builds the view object for a material record by copying the entity and adding the names of the
 * creating and last-updating users. The class has no fields, so build may be called freely.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import com.galladex.hzims.operational.access.vo.OperAccessMaterialVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessMaterialWrapper extends BaseEntityWrapper<OperAccessMaterialEntity,OperAccessMaterialVO> {

    public static OperAccessMaterialWrapper build(){
        return new OperAccessMaterialWrapper();
    }

    @Override
    public OperAccessMaterialVO entityVO(OperAccessMaterialEntity operAccessMaterialEntity) {
        // The copy supplies every entity value, and the user lookups below add only the two
        // display names.
        OperAccessMaterialVO vo = BeanUtil.copy(operAccessMaterialEntity,OperAccessMaterialVO.class);

        User createUser = UserCache.getUser(operAccessMaterialEntity.getCreateUser());
        User updateUser = UserCache.getUser(operAccessMaterialEntity.getUpdateUser());

        // A user id that UserCache cannot resolve gives a null name through Optional instead of a
        // failure.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));


        return vo;
    }
}
