package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmAssociationEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 设备关联关系表 Mapper 接口
 *
 */
public interface EmAssociationMapper extends UserDataScopeBaseMapper<EmAssociationEntity> {

}
