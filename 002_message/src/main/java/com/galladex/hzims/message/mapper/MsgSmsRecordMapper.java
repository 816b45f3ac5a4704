package com.galladex.hzims.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.MsgSmsRecordEntity;

/**
 * 短信发送记录 Mapper 接口
 */
public interface MsgSmsRecordMapper extends BaseMapper<MsgSmsRecordEntity> {

}
