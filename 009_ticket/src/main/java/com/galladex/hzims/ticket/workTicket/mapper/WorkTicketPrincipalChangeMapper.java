package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 工作票负责人变化Mapper 接口
 *
 **/
public interface WorkTicketPrincipalChangeMapper extends UserDataScopeBaseMapper<WorkTicketPrincipalChangeEntity> {

}
