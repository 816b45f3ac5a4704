package com.galladex.hzims.operational.alert.service;

import com.galladex.hzims.operational.alert.entity.AlarmHandleDetailEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * @Description: 智能告警处理详情service
 */

public interface AlarmHandleDetailService extends BaseService<AlarmHandleDetailEntity> {

}
