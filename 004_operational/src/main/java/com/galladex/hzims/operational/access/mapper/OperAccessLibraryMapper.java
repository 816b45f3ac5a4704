/*
 * Mapper for library entities, combining generic CRUD with the user data-scope base mapper's
 * queries.
 */
package com.galladex.hzims.operational.access.mapper;

import com.galladex.hzims.operational.access.entity.OperAccessLibraryEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperAccessLibraryMapper extends UserDataScopeBaseMapper<OperAccessLibraryEntity> {

}
