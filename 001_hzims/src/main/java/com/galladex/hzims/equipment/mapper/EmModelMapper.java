package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmModelEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 机组型号表 Mapper 接口
 *
 */
public interface EmModelMapper extends UserDataScopeBaseMapper<EmModelEntity> {

}
