package com.galladex.hzims.spare.mapper;

import com.galladex.hzims.spare.entity.WtSpProviderEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
* @Description:  WtSpProviderMapper
**/
public interface WtSpProviderMapper extends UserDataScopeBaseMapper<WtSpProviderEntity> {
}
