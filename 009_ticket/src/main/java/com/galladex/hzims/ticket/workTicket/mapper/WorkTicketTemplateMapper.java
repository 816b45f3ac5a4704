package com.galladex.hzims.ticket.workTicket.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketTemplateEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 工作票模板信息表Mapper 接口
 *
 **/
@Mapper
public interface WorkTicketTemplateMapper extends BaseMapper<WorkTicketTemplateEntity> {

}
