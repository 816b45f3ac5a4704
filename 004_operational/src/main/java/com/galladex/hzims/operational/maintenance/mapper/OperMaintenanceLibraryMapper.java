/*
 * MyBatis-Plus mapper for maintenance library rows, with user data scoping. The plan-creation job
 * reads every library through selectAllIgnoreTenantId.
 */
package com.galladex.hzims.operational.maintenance.mapper;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;

import java.util.List;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperMaintenanceLibraryMapper extends UserDataScopeBaseMapper<OperMaintenanceLibraryEntity> {

    /**
     * 查询所有数据，不使用租户过滤
     *
     * @return
     */
    @UserDataAuth
    List<OperMaintenanceLibraryEntity> selectAllIgnoreTenantId();

}
