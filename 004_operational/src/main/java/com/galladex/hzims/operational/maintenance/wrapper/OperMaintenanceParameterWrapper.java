/*
 * Converts a maintenance parameter entity into its view object. Properties are copied by name,
 * creator and updater ids become names through the user cache, and type and status codes become
 * labels from the maintenance type and task status dictionaries. build() returns a new wrapper for
 * each use.
 */
package com.galladex.hzims.operational.maintenance.wrapper;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceParameterEntity;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceParameterVO;

import java.util.Optional;

import org.springblade.core.mp.support.BaseEntityWrapper;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.system.cache.DictCache;
import org.springblade.system.user.cache.UserCache;
import org.springblade.system.user.entity.User;

/**
 * @ClassName : OperMaintenanceParameterWrapper
 */
public class OperMaintenanceParameterWrapper extends BaseEntityWrapper<OperMaintenanceParameterEntity, OperMaintenanceParameterVO> {

    public static OperMaintenanceParameterWrapper build() {
        return new OperMaintenanceParameterWrapper();
    }


    @Override
    public OperMaintenanceParameterVO entityVO(OperMaintenanceParameterEntity entity) {
        OperMaintenanceParameterVO vo = BeanUtil.copy(entity, OperMaintenanceParameterVO.class);
        User createUser = UserCache.getUser(entity.getCreateUser());
        User updateUser = UserCache.getUser(entity.getUpdateUser());
        // Either name is null when its user id is not found in the cache.
        vo.setCreateUserName(Optional.ofNullable(createUser)
                .map(User::getName).orElse(null));
        vo.setUpdateUserName(Optional.ofNullable(updateUser)
                .map(User::getName).orElse(null));
        vo.setTypeCodeValue(DictCache.getValue("maintenance_type_code", vo.getTypeCode()));
        // Uses the same status dictionary as the plan and task wrappers.
        vo.setStatusValue(DictCache.getValue("maintenance_task_status", vo.getStatus()));

        return vo;
    }

}
