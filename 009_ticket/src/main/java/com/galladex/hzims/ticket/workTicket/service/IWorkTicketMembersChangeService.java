package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketMembersChangeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketMembersChangeEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketMembersChangeVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 工作票工作成员表 服务类
 *
 */
public interface IWorkTicketMembersChangeService extends BaseService<WorkTicketMembersChangeEntity> {

    /**
     * 分页查询数据
     *
     * @param req:   请求参数
     * @param query: 分页
     */
    R<IPage<WorkTicketMembersChangeVO>> queryList(WorkTicketMembersChangeDto req, Query query);

    /**
     * 查询数据列表
     *
     * @param req: 请求参数
     */
    List<WorkTicketMembersChangeVO> list(WorkTicketMembersChangeDto req);

    /**
     * 保存工作票人员调整信息，并完成工作票人员调整流程
     *
     * @param workTicketInfoDto：工作票信息
     * @param workTicketMembersChangeDto:      工作票人员调整信息
     * @return
     */
    R changeMembers(WorkTicketInfoDto workTicketInfoDto, WorkTicketMembersChangeDto workTicketMembersChangeDto);
}
