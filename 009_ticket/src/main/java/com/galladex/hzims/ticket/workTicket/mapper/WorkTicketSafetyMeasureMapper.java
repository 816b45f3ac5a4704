package com.galladex.hzims.ticket.workTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;

/**
 * 工作票安全措施记录表 Mapper 接口
 *
 */
public interface WorkTicketSafetyMeasureMapper extends BaseMapper<WorkTicketSafetyMeasureEntity> {

}
