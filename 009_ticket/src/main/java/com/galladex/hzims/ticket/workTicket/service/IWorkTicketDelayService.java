package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketDelayDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * 工作票延期表 服务类
 */
public interface IWorkTicketDelayService extends BaseService<WorkTicketDelayEntity> {

    /**
     * 分页查询数据
     * @param req: 请求参数
     * @param query: 分页
     */
    R<IPage<WorkTicketDelayVO>> queryList(WorkTicketDelayDto req, Query query);

    /**
     * 查询数据列表
     * @param req: 请求参数
     */
    List<WorkTicketDelayVO> list(WorkTicketDelayDto req);

    /**
     * 保存工作票延期信息，并发起工作票延期流程
     * @param workTicketInfoDto：工作票信息
     * @param workTicketDelayDto: 工作票延期信息
     * @param comleteTask: 流程相关
     * @return
     */
    R saveAndStartFlow(WorkTicketInfoDto workTicketInfoDto, WorkTicketDelayDto workTicketDelayDto, ComleteTask comleteTask);

    /**
     * 更新工作票延期人员信息，并完成工作票延期流程任务
     * @param workTicketInfoDto：工作票信息
     * @param workTicketDelayDto: 工作票延期信息
     * @param comleteTask: 流程相关
     * @return
     */
    R updateAndConfirmFlow(WorkTicketInfoDto workTicketInfoDto, WorkTicketDelayDto workTicketDelayDto, ComleteTask comleteTask);
}
