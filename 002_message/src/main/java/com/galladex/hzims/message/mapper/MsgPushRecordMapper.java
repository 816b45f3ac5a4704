package com.galladex.hzims.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.MsgPushRecordEntity;

/**
 * App推送记录 Mapper 接口
 */
public interface MsgPushRecordMapper extends BaseMapper<MsgPushRecordEntity> {

}
