/*
 * Lists WorkTicketContentTempEntity rows through WorkTicketContentTemMapper by handing the
 * inherited base-service list a query wrapper built from the request entity; other persistence
 * comes from the base service.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketContentTemMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentTemService;

import java.util.List;

import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springframework.stereotype.Service;

/**
 * @description 工作票暂存表实现
 */
@Service
public class WorkTicketContentTemServiceImpl extends BaseServiceImpl<WorkTicketContentTemMapper, WorkTicketContentTempEntity> implements IWorkTicketContentTemService {

    /** @description: 查询列表
     * @param req
     * @return: java.util.List<com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity>
     */
    @Override
    public List<WorkTicketContentTempEntity> list(WorkTicketContentTempEntity req) {
        // Unlike the content service, this uses the SpringBlade Condition helper, and super sends
        // the call to the inherited wrapper-based list rather than to this overload.
        return super.list(Condition.getQueryWrapper(new WorkTicketContentTempEntity(), req));
    }
}
