package com.galladex.hzims.ticket.workTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;

/**
 * 工作票操作时间Mapper 接口
 *
 **/
public interface WorkTicketOperateTimeMapper extends BaseMapper<WorkTicketOperateTimeEntity> {

}
