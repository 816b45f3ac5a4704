package com.galladex.hzims.spare.service.impl;

import com.galladex.hzims.spare.entity.SpRecordEntity;
import com.galladex.hzims.spare.mapper.SpRecordMapper;
import com.galladex.hzims.spare.service.ISpRecordService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 备件记录服务实现类
 *
 */
@Service
public class SpRecordServiceImpl extends BaseServiceImpl<SpRecordMapper, SpRecordEntity> implements ISpRecordService {
}
