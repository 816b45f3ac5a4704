package com.galladex.hzims.equipment.service.impl;

import com.galladex.hzims.equipment.entity.EmModelParamEntity;
import com.galladex.hzims.equipment.mapper.EmModelParamMapper;
import com.galladex.hzims.equipment.service.IEmModelParamService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 电厂设备模型参数
 */
@Service
public class EmModelParamServiceImpl extends BaseServiceImpl<EmModelParamMapper, EmModelParamEntity> implements IEmModelParamService {

}
