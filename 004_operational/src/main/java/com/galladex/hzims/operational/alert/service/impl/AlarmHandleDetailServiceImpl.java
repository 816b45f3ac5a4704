package com.galladex.hzims.operational.alert.service.impl;

import com.galladex.hzims.operational.alert.entity.AlarmHandleDetailEntity;
import com.galladex.hzims.operational.alert.mapper.AlarmHandleDetailMapper;
import com.galladex.hzims.operational.alert.service.AlarmHandleDetailService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * @Description: 智能告警处理详情service实现类
 */

@Slf4j
@Service
@AllArgsConstructor
public class AlarmHandleDetailServiceImpl extends BaseServiceImpl<AlarmHandleDetailMapper, AlarmHandleDetailEntity> implements AlarmHandleDetailService {


}
