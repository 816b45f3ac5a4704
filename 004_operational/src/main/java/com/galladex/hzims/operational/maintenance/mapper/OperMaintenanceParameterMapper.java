/*
 * MyBatis-Plus mapper for maintenance parameter rows, offering only the inherited data-scoped base
 * methods.
 */
package com.galladex.hzims.operational.maintenance.mapper;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceParameterEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OperMaintenanceParameterMapper extends UserDataScopeBaseMapper<OperMaintenanceParameterEntity> {

}
