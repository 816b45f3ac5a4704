package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.OverDetailsEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 下级企业逾期详情;
 */
public interface OverDetailsMapper extends UserDataScopeBaseMapper<OverDetailsEntity> {

}
