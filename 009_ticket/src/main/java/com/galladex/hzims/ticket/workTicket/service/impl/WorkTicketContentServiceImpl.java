/*
 * Lists WorkTicketContentEntity rows by passing the inherited base-service list a query wrapper
 * that the project's own Condition helper builds from the request entity. All other persistence
 * operations come from the base service.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import com.galladex.hzims.common.utils.Condition;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketContentMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketContentService;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * @description 工作票内容表实现
 */
@Service
public class WorkTicketContentServiceImpl extends BaseServiceImpl<WorkTicketContentMapper, WorkTicketContentEntity> implements IWorkTicketContentService {

    private static final Logger log = LoggerFactory.getLogger(WorkTicketContentServiceImpl.class);

    /** @description: 查询列表
     * @param req
     * @return: java.util.List<com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity>
     */
    @Override
    public List<WorkTicketContentEntity> list(WorkTicketContentEntity req) {
        // super.list takes the wrapper overload, so this list(req) does not call itself; a fresh
        // empty entity is handed to the helper together with req.
        return super.list(Condition.getQueryWrapper(new WorkTicketContentEntity(), req));
    }
}
