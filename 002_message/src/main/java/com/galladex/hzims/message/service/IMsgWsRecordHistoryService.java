/*
 * Declares the service for websocket message history: save from a DTO, load one by id, and page
 * records by a DTO filter. PushService saves each delivered websocket message here with status 4.
 */
package com.galladex.hzims.message.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgWsRecordHistoryDTO;
import com.galladex.hzims.message.entity.MsgWsRecordHistoryEntity;
import com.galladex.hzims.message.vo.MsgWsRecordHistoryVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * websocket消息记录历史表 服务类
 *
 */
public interface IMsgWsRecordHistoryService extends BaseService<MsgWsRecordHistoryEntity> {

    R doSave(MsgWsRecordHistoryDTO dto);

    R<MsgWsRecordHistoryVO> detail(Long id);

    R<IPage<MsgWsRecordHistoryVO>> list(MsgWsRecordHistoryDTO dto, Query query);
}
