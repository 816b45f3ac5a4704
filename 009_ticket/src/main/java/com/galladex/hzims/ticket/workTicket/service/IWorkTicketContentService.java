package com.galladex.hzims.ticket.workTicket.service;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * @description 工作票内容表
 */
public interface IWorkTicketContentService extends BaseService<WorkTicketContentEntity> {

    /** @description: 查询列表
     * @param req
     * @return: java.util.List<com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity>
     */
    List<WorkTicketContentEntity> list(WorkTicketContentEntity req);
}
