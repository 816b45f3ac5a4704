package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.InsertPowerEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 插入电发电量
 */
public interface InsertPowerMapper extends UserDataScopeBaseMapper<InsertPowerEntity> {

}
