package com.galladex.hzims.ticket.workTicket.service.impl;

import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketTemplateMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketTemplateService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 工作票配置模板表 服务实现类
 * </p>
 *
 */
@AllArgsConstructor
@Service
@Slf4j
public class WorkTicketTemplateServiceImpl extends BaseServiceImpl<WorkTicketTemplateMapper, WorkTicketTemplateEntity> implements IWorkTicketTemplateService {

}
