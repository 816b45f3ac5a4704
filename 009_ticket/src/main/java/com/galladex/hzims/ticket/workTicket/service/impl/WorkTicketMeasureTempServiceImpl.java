/*
 * Generic CRUD service for WorkTicketMeasureTempEntity rows; every operation comes from
 * BaseServiceImpl over its mapper, and nothing is added here.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMeasureTempEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketMeasureTempMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketMeasureTempService;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

@Service
public class WorkTicketMeasureTempServiceImpl extends BaseServiceImpl<WorkTicketMeasureTempMapper, WorkTicketMeasureTempEntity> implements IWorkTicketMeasureTempService {

}
