package com.galladex.hzims.ticket.standardTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.allTicket.vo.DoublePassRateVO;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketInfoDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketInfoVO;
import com.galladex.hzims.ticket.workTicket.vo.TicketMonthVO;

import java.time.LocalDateTime;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;

/**
 * <p>
 * 标准化作业票录入表 服务类
 * </p>
 */
public interface IStandardTicketInfoService extends BaseService<StandardTicketInfoEntity> {
    /**
     * 根据id查询详情
     *
     * @param id
     * @return
     */
    R<StandardTicketInfoVO> detail(Long id);

    /**
     * 列表分页
     *
     * @param req   查询条件参数
     * @param query 分页参数
     * @return
     */
    R<IPage<StandardTicketInfoVO>> queryList(StandardTicketInfoDto req, Query query);

    /**
     * 查询列表不分页
     *
     * @param req
     * @return
     */
    List<StandardTicketInfoVO> list(StandardTicketInfoDto req);

    /**
     * 保存/提交并发起流程
     *
     * @param req
     * @return
     */
    R doSave(StandardTicketInfoDto req);

    /**
     * 完成流程
     *
     * @param info
     * @param flow
     * @return
     */
    R completeTask(StandardTicketInfoDto info, ComleteTask flow);

    /**
     * 导出pdf
     *
     * @param id
     * @param response
     */
    void exportTicketPdf(Long id, HttpServletResponse response);

    /**
     * 删除
     *
     * @param id
     * @param taskId
     * @return
     */
    R remove(Long id, String taskId);

    /**
     * 双率统计
     * @param deptId 部门ID，可以为NULL即查询所有
     * @return DoublePassRateVO
     */
    DoublePassRateVO getDoublePassRate(List<Long> deptId, LocalDateTime start, LocalDateTime end);

    /**
     * 操作票统计（事业部）
     * @param startDate
     * @param endDate
     * @param deptIdList
     * @return
     */
    TicketInfoStatisticVO operateTicketReportStatistic(String startDate, String endDate, List<Long> deptIdList);
    /**
     * 统计各部室每月操作票数量
     * @param startTime
     * @param endTime
     * @param deptIdList
     * @return
     */
    R<TicketMonthVO> getOperateWorkStatistic(LocalDateTime startTime, LocalDateTime endTime, List<Long> deptIdList);
}
