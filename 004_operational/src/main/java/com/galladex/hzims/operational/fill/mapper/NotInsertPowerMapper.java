package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.NotInsertPowerEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 非插入电发电量
 */
public interface NotInsertPowerMapper extends UserDataScopeBaseMapper<NotInsertPowerEntity> {

}
