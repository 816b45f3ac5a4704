/*
 * MyBatis-Plus mapper for SecondTicketInfoEntity rows, built on Blade's user data-scope base
 * mapper.
 */
package com.galladex.hzims.ticket.twoTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.SecondTicketInfoEntity;

import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

public interface SecondTicketMapper  extends UserDataScopeBaseMapper<SecondTicketInfoEntity> {
}
