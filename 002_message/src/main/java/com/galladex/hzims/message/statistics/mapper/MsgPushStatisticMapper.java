package com.galladex.hzims.message.statistics.mapper;

/**
 * @description: 消息推送统计
 */
public interface MsgPushStatisticMapper {
}
