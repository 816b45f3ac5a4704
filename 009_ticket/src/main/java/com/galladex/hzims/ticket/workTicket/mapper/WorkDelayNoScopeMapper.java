package com.galladex.hzims.ticket.workTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;

/**
 * 工作票延期Mapper 接口
 *
 *
 **/
public interface WorkDelayNoScopeMapper extends BaseMapper<WorkTicketDelayEntity> {

}
