package com.galladex.hzims.message.service;

import com.galladex.hzims.message.entity.MsgMailRecordEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 邮箱消息发送记录 服务类
 *
 */
public interface IMsgMailRecordService extends BaseService<MsgMailRecordEntity> {

}
