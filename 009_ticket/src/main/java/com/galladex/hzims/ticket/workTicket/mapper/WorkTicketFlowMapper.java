package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 工作票流转表 Mapper 接口
 *
 */
public interface WorkTicketFlowMapper extends UserDataScopeBaseMapper<WorkTicketFlowEntity> {
}
