package com.galladex.hzims.message.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.PushMessageEntity;

/**
 * 待推送消息 Mapper 接口
 */
public interface PushMessageMapper extends BaseMapper<PushMessageEntity> {

}
