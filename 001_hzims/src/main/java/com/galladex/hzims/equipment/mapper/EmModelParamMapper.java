package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmModelParamEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 机组型号参数表 Mapper 接口
 *
 */
public interface EmModelParamMapper extends UserDataScopeBaseMapper<EmModelParamEntity> {

}
