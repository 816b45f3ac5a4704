/*
 * Mapper for the duty group generating capacity entity, using the data-scope base mapper's
 * inherited operations.
 */
package com.galladex.hzims.operational.duty.mapper;

import com.galladex.hzims.operational.duty.entity.DutyGroupGeneratingCapacityEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface DutyGroupGeneratingCapacityMapper extends UserDataScopeBaseMapper<DutyGroupGeneratingCapacityEntity> {
	
}
