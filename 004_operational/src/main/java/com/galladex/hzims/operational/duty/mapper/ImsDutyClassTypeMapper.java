/*
 * Mapper for duty class types, using only the data-scope base mapper's inherited operations.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.ImsDutyClassTypeEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface ImsDutyClassTypeMapper extends UserDataScopeBaseMapper<ImsDutyClassTypeEntity> {
	
}
