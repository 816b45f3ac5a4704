package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketPrincipalChangeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketPrincipalChangeEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 工作票负责人变更表 服务类
 *
 */
public interface IWorkTicketPrincipalChangeService extends BaseService<WorkTicketPrincipalChangeEntity> {

    /**
     * 分页查询数据
     * @param req: 请求参数
     * @param query: 分页
     */
    R<IPage<WorkTicketPrincipalChangeVO>> queryList(WorkTicketPrincipalChangeDto req, Query query);

    /**
     * 查询数据列表
     * @param req: 请求参数
     */
    List<WorkTicketPrincipalChangeVO> list(WorkTicketPrincipalChangeDto req);

    /**
     * 保存工作票负责人变更信息，并完成工作票负责人变更流程
     * @param workTicketInfoDto：工作票信息
     * @param workTicketPrincipalChangeDto: 工作票负责人变更信息
     * @return
     */
    R changePrincipal(WorkTicketInfoDto workTicketInfoDto, WorkTicketPrincipalChangeDto workTicketPrincipalChangeDto);
}
