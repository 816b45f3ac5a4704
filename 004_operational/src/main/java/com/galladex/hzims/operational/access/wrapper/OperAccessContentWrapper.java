/*
 * Builds the view object for a content record. It adds the creator, updater and manager names from
 * UserCache, and the equipment name from IEmInfoClient. Unlike the wrappers without a client, each
 * instance holds a client and uses it on every conversion.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.entity.OperAccessContentEntity;
import com.galladex.hzims.operational.access.vo.OperAccessContentVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessContentWrapper extends BaseEntityWrapper<OperAccessContentEntity, OperAccessContentVO> {
    /**
     * This is set only by the constructor. A null client fails with a NullPointerException at the
     * first entityVO call.
     */
    private IEmInfoClient emInfoClient;
    public static OperAccessContentWrapper build(IEmInfoClient emInfoClient) {
        return new OperAccessContentWrapper(emInfoClient);
    }

    @Override
    public OperAccessContentVO entityVO(OperAccessContentEntity entity) {
        OperAccessContentVO vo = BeanUtil.copy(entity,OperAccessContentVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // The manager id is resolved through the same user cache as the audit users, and gives a
        // null name if it is unknown.
        User manager = UserCache.getUser(entity.getManager());


        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        vo.setManagerName(Optional.ofNullable(manager).map(User::getName).orElse(null));
        // This makes one client call per entity, so converting n entities makes n calls. A null
        // result leaves emName null.
        vo.setEmName(Optional.ofNullable(emInfoClient.getByCode(entity.getEmCode())).map(EmInfoEntity::getName).orElse(null));


        return vo;

    }

    public OperAccessContentWrapper(final IEmInfoClient emInfoClient) {
        this.emInfoClient = emInfoClient;
    }
}
