package com.galladex.hzims.ticket.workTicket.service;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;

import java.util.List;

import org.springblade.core.mp.base.BaseService;

/**
 * @description 工作票内容表暂存表
 */
public interface IWorkTicketContentTemService extends BaseService<WorkTicketContentTempEntity> {

    /** @description: 查询列表
     * @param req
     * @return: java.util.List<com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity>
     */
    List<WorkTicketContentTempEntity> list(WorkTicketContentTempEntity req);

}
