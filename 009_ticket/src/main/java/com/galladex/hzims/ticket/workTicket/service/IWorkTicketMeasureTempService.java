package com.galladex.hzims.ticket.workTicket.service;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * 工作票安全措施暂存表 服务类
 *
 */
public interface IWorkTicketMeasureTempService extends BaseService<WorkTicketMeasureTempEntity> {

}
