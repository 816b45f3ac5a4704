package com.galladex.hzims.ticket.workTicket.service;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import org.springblade.core.mp.base.BaseService;

/**
 * @description 模板表
 */
public interface IWorkTicketTemplateService extends BaseService<WorkTicketTemplateEntity> {

}
