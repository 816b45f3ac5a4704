/*
 * MyBatis mapper for matter-group entities, using the data-scope base mapper for its CRUD and
 * user-scoped queries.
 */
package com.galladex.hzims.ticket.library.mapper;

import com.galladex.hzims.ticket.library.entity.TicketMatterGroupEntity;

import org.apache.ibatis.annotations.Mapper;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

@Mapper
public interface TicketMatterGroupMapper extends UserDataScopeBaseMapper<TicketMatterGroupEntity> {
}
