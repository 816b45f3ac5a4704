/*
 * Declares the service for SMS send records: save from a DTO, load one as a view object by id, and
 * page records by a DTO filter. SmsService saves each send attempt through doSave.
 */
package com.galladex.hzims.message.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.message.dto.MsgSmsRecordDTO;
import com.galladex.hzims.message.entity.MsgSmsRecordEntity;
import com.galladex.hzims.message.vo.MsgSmsRecordVO;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 短信发送记录 服务类
 *
 */
public interface IMsgSmsRecordService extends BaseService<MsgSmsRecordEntity> {
    R doSave(MsgSmsRecordDTO dto);

    R<MsgSmsRecordVO> detail(Long id);


    R<IPage<MsgSmsRecordVO>> list(MsgSmsRecordDTO dto, Query query);

}
