package com.galladex.hzims.operational.fill.service.impl;

import com.galladex.hzims.operational.fill.entity.InsertUseEntity;
import com.galladex.hzims.operational.fill.mapper.InsertUseMapper;
import com.galladex.hzims.operational.fill.service.InsertUseService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * <p>
 *  服务实现类
 * </p>
 *
 */
@Service
public class InsertUseServiceImpl extends BaseServiceImpl<InsertUseMapper, InsertUseEntity> implements InsertUseService {

}
