package com.galladex.hzims.ticket.standardTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;

/**
 * @description: StandardTicketMeasureMapper
 */
public interface StandardTicketMeasureMapper extends BaseMapper<StandardTicketMeasureEntity> {
}
