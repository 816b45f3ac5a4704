package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.InsertUseEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 插入电使用量
 */
public interface InsertUseMapper extends UserDataScopeBaseMapper<InsertUseEntity> {

}
