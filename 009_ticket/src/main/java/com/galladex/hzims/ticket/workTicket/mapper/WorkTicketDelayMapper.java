package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 工作票延期Mapper 接口
 *
 *
 **/
public interface WorkTicketDelayMapper extends UserDataScopeBaseMapper<WorkTicketDelayEntity> {

}
