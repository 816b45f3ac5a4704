package com.galladex.hzims.fdp.mapper;

import com.galladex.hzims.fdp.entity.FdpTaskEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 任务Mapper
 */
public interface FdpTaskMapper extends UserDataScopeBaseMapper<FdpTaskEntity> {
}
