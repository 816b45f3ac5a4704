/*
 * Builds the view object for a base-material record: it copies the entity's fields, then adds the
 * names of the creating and last-updating users and the readable label for the material type code.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.operational.access.entity.OperAccessBaseMaterialEntity;
import com.galladex.hzims.operational.access.vo.OperAccessBaseMaterialVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessBaseMaterialWrapper extends BaseEntityWrapper<OperAccessBaseMaterialEntity, OperAccessBaseMaterialVO> {

    public static OperAccessBaseMaterialWrapper build() {
        return new OperAccessBaseMaterialWrapper();
    }

    @Override
    public OperAccessBaseMaterialVO entityVO(OperAccessBaseMaterialEntity entity) {
        // The copy comes first, so the later steps only add display fields on top of the entity's
        // own values.
        OperAccessBaseMaterialVO vo = BeanUtil.copy(entity,OperAccessBaseMaterialVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());

        // If the cache cannot resolve a user id, the name is set to null and no exception is
        // thrown.
        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // The type code is read from the copied VO, so this relies on BeanUtil.copy having carried
        // typeCode over.
        vo.setTypeName(DictCache.getValue("access_material_type_code",vo.getTypeCode()));

        return vo;

    }

}
