package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.SolveEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 消缺填报
 */
public interface SolveMapper extends UserDataScopeBaseMapper<SolveEntity> {

}
