package com.galladex.hzims.ticket.allTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;

/**
 *  Mapper 接口
 *
 */
public interface TicketInfoEvaluateMapper extends BaseMapper<TicketInfoEvaluateEntity> {

}
