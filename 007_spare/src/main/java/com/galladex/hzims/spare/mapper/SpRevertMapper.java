package com.galladex.hzims.spare.mapper;

import com.galladex.hzims.spare.entity.SpRevertEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  SpRevertMapper
**/
public interface SpRevertMapper extends UserDataScopeBaseMapper<SpRevertEntity> {
}
