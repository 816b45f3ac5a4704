package com.galladex.hzims.fdp.mapper;

import com.galladex.hzims.fdp.entity.FdpFaultInfoEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 故障诊断问卷mapper
 */
public interface FdpFaultInfoMapper extends UserDataScopeBaseMapper<FdpFaultInfoEntity> {
}
