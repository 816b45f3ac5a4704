package com.galladex.hzims.ticket.workTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentEntity;

/**
 * 工作票内容信息-Mapper 接口
 **/
public interface WorkTicketContentMapper extends BaseMapper<WorkTicketContentEntity> {

}
