package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.StorageEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 储能填报
 */
public interface StorageMapper extends UserDataScopeBaseMapper<StorageEntity> {
}
