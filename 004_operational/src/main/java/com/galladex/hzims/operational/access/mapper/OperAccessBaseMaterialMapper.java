/*
 * Mapper for base material entities, combining generic CRUD with the user data-scope base mapper's
 * queries.
 */
package com.galladex.hzims.operational.access.mapper;

import com.galladex.hzims.operational.access.entity.OperAccessBaseMaterialEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperAccessBaseMaterialMapper extends UserDataScopeBaseMapper<OperAccessBaseMaterialEntity> {

}
