/*
 * Mapper for warehouses. It adds a single data-scoped id lookup.
 */
package com.galladex.hzims.spare.mapper;

import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;

import org.springblade.core.datascope.annotation.UserDataAuth;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  WtSpWarehouseMapper
**/
public interface WtSpWarehouseMapper extends UserDataScopeBaseMapper<WtSpWarehouseEntity> {
    /**
     * Marked for user data-scope filtering, so it differs from the base selectById.
     */
    @UserDataAuth
    WtSpWarehouseEntity sgetById(Long Id);
}
