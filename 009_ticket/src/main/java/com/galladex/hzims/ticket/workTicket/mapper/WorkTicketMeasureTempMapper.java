package com.galladex.hzims.ticket.workTicket.mapper;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;

import org.apache.ibatis.annotations.Mapper;
import org.springblade.core.datascope.mapper.UserDataScopeBaseMapper;

/**
 * 安全措施模板Mapper 接口
 *
 **/
@Mapper
public interface WorkTicketMeasureTempMapper extends UserDataScopeBaseMapper<WorkTicketMeasureTempEntity> {

}
