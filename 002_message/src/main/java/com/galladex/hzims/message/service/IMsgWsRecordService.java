/*
 * Declares the service for websocket message records: save and update from a DTO, load one by id,
 * page by a DTO filter, count unread messages for one user and mark messages read. PushService
 * saves websocket send failures and users without a session here.
 */
package com.galladex.hzims.message.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgUpdateStatusDTO;
import com.galladex.hzims.message.dto.MsgWsRecordDTO;
import com.galladex.hzims.message.entity.MsgWsRecordEntity;
import com.galladex.hzims.message.vo.MsgWsRecordVO;
import com.galladex.hzims.message.vo.UnreadMsgCountVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * Websocket消息发送记录表 服务类
 *
 */
public interface IMsgWsRecordService extends BaseService<MsgWsRecordEntity> {

    R doSave(MsgWsRecordDTO dto);


    R doUpdateById(MsgWsRecordDTO dto);

    R<MsgWsRecordVO> detail(Long id);


    R<IPage<MsgWsRecordVO>> list(MsgWsRecordDTO dto, Query query);

    List<UnreadMsgCountVO> countUnread(Long userId);

    R setMsgRead(MsgUpdateStatusDTO dto);


}
