/*
 * Declares the service for app push records: save from a DTO, load one as a view object by id, and
 * page records by a DTO filter. PushService saves each push attempt through doSave.
 */
package com.galladex.hzims.message.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgPushRecordDTO;
import com.galladex.hzims.message.entity.MsgPushRecordEntity;
import com.galladex.hzims.message.vo.MsgPushRecordVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * App消息推送记录 服务类
 *
 */
public interface IMsgPushRecordService extends BaseService<MsgPushRecordEntity> {
    R doSave(MsgPushRecordDTO dto);

    R<MsgPushRecordVO> detail(Long id);


    R<IPage<MsgPushRecordVO>> list(MsgPushRecordDTO dto, Query query);

}
