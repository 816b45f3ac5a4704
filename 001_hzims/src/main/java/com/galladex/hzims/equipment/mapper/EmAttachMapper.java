package com.galladex.hzims.equipment.mapper;

import com.galladex.hzims.equipment.entity.EmAttachEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 设备附件 Mapper 接口
 *
 */
public interface EmAttachMapper extends UserDataScopeBaseMapper<EmAttachEntity> {

}
