package com.galladex.hzims.message.service.impl;

import com.galladex.hzims.message.entity.MsgMailRecordEntity;
import com.galladex.hzims.message.mapper.MsgMailRecordMapper;
import com.galladex.hzims.message.service.IMsgMailRecordService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * 邮箱消息发送记录 服务实现类
 */
@Service
public class MsgMailRecordServiceImpl extends BaseServiceImpl<MsgMailRecordMapper, MsgMailRecordEntity> implements IMsgMailRecordService {

}
