package com.galladex.hzims.operational.fill.mapper;

import com.galladex.hzims.operational.fill.entity.OtherEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description 其他填报
 */
public interface OtherMapper extends UserDataScopeBaseMapper<OtherEntity> {

}
