package com.galladex.hzims.operational.alert.mapper;

import com.galladex.hzims.operational.alert.entity.AlarmHandleDetailEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * @Description: 智能告警处理详情mapper
 */

public interface AlarmHandleDetailMapper extends UserDataScopeBaseMapper<AlarmHandleDetailEntity> {

}
