/*
 * Builds the view object for a library record. It adds the creator and updater names from
 * UserCache and the equipment name fetched through the IEmInfoClient held by the instance. The
 * client has to be passed to build or to the constructor before entityVO can run.
 */
package com.galladex.hzims.operational.access.wrapper;

import com.galladex.hzims.equipment.entity.EmInfoEntity;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.access.entity.OperAccessLibraryEntity;
import com.galladex.hzims.operational.access.vo.OperAccessLibraryVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

public class OperAccessLibraryWrapper extends BaseEntityWrapper<OperAccessLibraryEntity, OperAccessLibraryVO> {

    /**
     * entityVO needs this field. If it is null, the equipment lookup throws a
     * NullPointerException.
     */
    private IEmInfoClient emInfoClient;
    public static OperAccessLibraryWrapper build(IEmInfoClient emInfoClient) {
        return new OperAccessLibraryWrapper(emInfoClient);
    }

    @Override
    public OperAccessLibraryVO entityVO(OperAccessLibraryEntity entity) {
        OperAccessLibraryVO vo = BeanUtil.copy(entity,OperAccessLibraryVO.class);

        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());


        vo.setCreateUserName(Optional.ofNullable(createUser).map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser).map(User::getName).orElse(null));
        // The entity's emCode is sent to the client once per converted entity. When no equipment
        // comes back, emName stays null.
        vo.setEmName(Optional.ofNullable(emInfoClient.getByCode(entity.getEmCode())).map(EmInfoEntity::getName).orElse(null));

        return vo;

    }

    public OperAccessLibraryWrapper(final IEmInfoClient emInfoClient) {
        this.emInfoClient = emInfoClient;
    }
}
