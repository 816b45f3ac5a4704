package com.galladex.hzims.operational.fill.service.impl;

import com.galladex.hzims.operational.fill.entity.InsertPowerEntity;
import com.galladex.hzims.operational.fill.mapper.InsertPowerMapper;
import com.galladex.hzims.operational.fill.service.InsertPowerService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class InsertPowerServiceImpl extends BaseServiceImpl<InsertPowerMapper, InsertPowerEntity> implements InsertPowerService {

}
