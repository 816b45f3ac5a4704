package com.galladex.hzims.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.MsgMailRecordEntity;

/**
 * 邮件发送记录 Mapper 接口
 */
public interface MsgMailRecordMapper extends BaseMapper<MsgMailRecordEntity> {

}
