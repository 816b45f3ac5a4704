/*
 * Declares the mapper for OverEntity; it adds nothing beyond UserDataScopeBaseMapper.
 */
package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.OverEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface OverMapper extends UserDataScopeBaseMapper<OverEntity> {

}
