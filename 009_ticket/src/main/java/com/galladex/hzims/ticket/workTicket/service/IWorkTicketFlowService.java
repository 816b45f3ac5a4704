package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketFlowDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * 工作票操作票信息表 服务类
 *
 */
public interface IWorkTicketFlowService extends BaseService<WorkTicketFlowEntity> {

    /**
     * 分页查询数据
     *
     * @param req:   请求参数
     * @param query: 分页
     */
    R<IPage<WorkTicketFlowVO>> queryList(WorkTicketFlowDto req, Query query);

    /**
     * 查询数据列表
     *
     * @param req: 请求参数
     */
    List<WorkTicketFlowVO> list(WorkTicketFlowDto req);

    /**
     * 保存工作票相关信息，并完成流程任务
     *
     * @param workTicketInfoDto：工作票信息
     * @param workTicketFlowDto:      工作票流转信息
     * @param comleteTask:            工作流相关参数
     * @param accessTaskDTO
     * @param accessComleteTask
     * @return
     */
    R saveAndCompleteFlow(WorkTicketInfoDto workTicketInfoDto, WorkTicketFlowDto workTicketFlowDto, ComleteTask comleteTask, OperAccessTaskDTO accessTaskDTO, ComleteTask accessComleteTask);
}
