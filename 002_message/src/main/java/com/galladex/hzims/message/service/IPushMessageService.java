/*
 * Adds to the base service a query of push message records by a PushMessageDTO filter, used by the
 * SMS schedule.
 */
package com.galladex.hzims.message.service;

import com.galladex.hzims.message.dto.PushMessageDTO;
import com.galladex.hzims.message.entity.PushMessageEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * 消息推送 服务类
 *
 */
public interface IPushMessageService extends BaseService<PushMessageEntity> {

    List<PushMessageEntity> list(PushMessageDTO pushMessageDTO);

}
