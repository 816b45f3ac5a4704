package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.NotInsertUseEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 非插入电使用用量
 */
public interface NotInsertUseMapper extends UserDataScopeBaseMapper<NotInsertUseEntity> {

}
