package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketOperateTimeDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketOperateTimeEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketOperateTimeVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 工作票操作时间表 服务类
 *
 */
public interface IWorkTicketOperateTimeService extends BaseService<WorkTicketOperateTimeEntity> {

    /**
     * 分页查询数据
     *
     * @param req:   请求参数
     * @param query: 分页
     */
    R<IPage<WorkTicketOperateTimeVO>> queryList(WorkTicketOperateTimeDto req, Query query);

    /**
     * 查询数据列表
     *
     * @param req: 请求参数
     */
    List<WorkTicketOperateTimeVO> list(WorkTicketOperateTimeDto req);
}
