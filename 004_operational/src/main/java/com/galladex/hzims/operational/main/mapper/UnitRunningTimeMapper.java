package com.galladex.hzims.operational.main.mapper;

import com.galladex.hzims.operational.main.entity.UnitRunningTimeEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 机组运行时长 Mapper 接口
 *
 */
public interface UnitRunningTimeMapper  extends UserDataScopeBaseMapper<UnitRunningTimeEntity> {

}
