package com.galladex.hzims.ticket.workTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketContentTempEntity;

/**
 * 工作票模板内容信息-Mapper 接口
 *
 **/
public interface WorkTicketContentTemMapper extends BaseMapper<WorkTicketContentTempEntity> {

}
