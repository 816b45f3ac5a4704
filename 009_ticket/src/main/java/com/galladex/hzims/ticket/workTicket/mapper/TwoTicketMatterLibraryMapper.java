package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.TwoTicketMatterLibraryEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * mapper接口
 */
public interface TwoTicketMatterLibraryMapper extends UserDataScopeBaseMapper<TwoTicketMatterLibraryEntity> {
}
