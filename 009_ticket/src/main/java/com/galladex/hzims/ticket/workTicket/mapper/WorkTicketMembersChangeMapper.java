package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 工作票班组成员变化Mapper 接口
 *
 **/
public interface WorkTicketMembersChangeMapper extends UserDataScopeBaseMapper<WorkTicketMembersChangeEntity> {

}
