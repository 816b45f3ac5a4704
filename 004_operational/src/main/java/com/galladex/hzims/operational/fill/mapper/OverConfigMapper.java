/*
 * Declares the mapper for OverConfigEntity, adding one extra query, getSort, that returns an int.
 */
package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.OverConfigEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OverConfigMapper extends UserDataScopeBaseMapper<OverConfigEntity> {
    int getSort();
}
