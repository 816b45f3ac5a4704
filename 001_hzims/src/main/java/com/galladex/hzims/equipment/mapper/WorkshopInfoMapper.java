package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.WorkshopInfoEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 车间表 Mapper 接口
 *
 */
public interface WorkshopInfoMapper extends UserDataScopeBaseMapper<WorkshopInfoEntity> {

}
