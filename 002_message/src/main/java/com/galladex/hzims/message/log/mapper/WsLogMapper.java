package com.galladex.hzims.message.log.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.message.entity.log.WsLogEntity;

/**
 * web推送日志 Mapper
 */
public interface WsLogMapper extends BaseMapper<WsLogEntity> {

}
