package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.RainfallEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 降雨量填报
 */
public interface RainfallMapper extends UserDataScopeBaseMapper<RainfallEntity> {

}
