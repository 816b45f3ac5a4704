package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketSafetyMeasureDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;

import java.util.List;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;

/**
 * 工作票安全措施表 服务类
 *
 */
public interface IWorkTicketSafetyMeasureService extends BaseService<WorkTicketSafetyMeasureEntity> {

    /**
     * 分页查询数据
     * @param req: 请求参数
     * @param query: 分页
     */
    R<IPage<WorkTicketSafetyMeasureVO>> queryList(WorkTicketSafetyMeasureDto req, Query query);

    /**
     * 查询数据列表
     * @param req: 请求参数
     */
    List<WorkTicketSafetyMeasureVO> list(WorkTicketSafetyMeasureDto req);

    /**
     * 更新工作票的安全措施，提交流程
     * @param req
     * @return
     */
    R updateById(WorkTicketSafetyMeasureDto req);

    /**
     * 执行、拆除安全措施
     * @param measures
     * @return
     */
    R executeMeasureBatch(List<WorkTicketSafetyMeasureEntity> measures);

    /**
     * 线下执行、拆除安全措施
     * @param measures
     * @return
     */
    R executeOfflineMeasure(List<WorkTicketSafetyMeasureEntity> measures);
}
