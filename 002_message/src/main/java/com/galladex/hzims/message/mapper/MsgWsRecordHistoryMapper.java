package com.galladex.hzims.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.MsgWsRecordHistoryEntity;

/**
 * websocket消息记录历史 Mapper 接口
 */
public interface MsgWsRecordHistoryMapper extends BaseMapper<MsgWsRecordHistoryEntity> {

}
