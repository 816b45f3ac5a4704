package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.PowerEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 发电量
 */
public interface PowerMapper extends UserDataScopeBaseMapper<PowerEntity> {
}
