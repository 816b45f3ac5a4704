/*
 * Registers a Spring service under the bean name flipOperateTicketService that implements
 * IFlipOperateTicketService on top of BaseServiceImpl. The generic parameters bind the inherited
 * base operations to StandardTicketInfoMapper and StandardTicketInfoEntity rows. Billing requests
 * arrive as StandardTicketInfoDto, and nextStep takes a ComleteTask from the workflow module.
 */
package com.galladex.hzims.ticket.twoTicket.service.impl;

import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketInfoDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.mapper.StandardTicketInfoMapper;
import com.galladex.hzims.ticket.twoTicket.service.IFlipOperateTicketService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.stereotype.Service;

/**
 * 翻牌操作票Service
 */
@Service("flipOperateTicketService")
public class FlipOperateTicketServiceImpl extends BaseServiceImpl<StandardTicketInfoMapper, StandardTicketInfoEntity>  implements IFlipOperateTicketService {

    private static final Logger log = LoggerFactory.getLogger(FlipOperateTicketServiceImpl.class);

    @Override
    public String generateCode() {
        return null;
    }

    @Override
    public R billing(StandardTicketInfoDto request) {
        return null;
    }

    @Override
    public void preview(String ticketType, Long ticketId) {

    }

    @Override
    public R evaluation(Integer isPass, Long ticketId, String reason) {
        return null;
    }

    @Override
    public R nextStep(ComleteTask comleteTask) {
        return null;
    }

    @Override
    public R detail(Long id) {
        return null;
    }
}
