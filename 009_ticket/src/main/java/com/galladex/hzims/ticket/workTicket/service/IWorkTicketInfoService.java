package com.galladex.hzims.ticket.workTicket.service;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.ticket.workTicket.dto.TicketAccessTaskDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import org.springblade.core.mp.base.BaseService;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.entity.BladeFlow;

/**
 * @description 业务层
 */
public interface IWorkTicketInfoService extends BaseService<WorkTicketInfoEntity> {


    /** @description: 工作票详情保存，并发起流程
     * @param req
     * @return: org.springblade.core.tool.api.R
     */
    R doSave(WorkTicketInfoDto req);

    /** @description: 工作票详情
     * @param id  工作票详情id
     * @return: org.springblade.core.tool.api.R
     */
    R<WorkTicketInfoVO> detail(Long id);

    /** @description: 工作票分页查询
     * @param req
     * @param query
     * @return: org.springblade.core.tool.api.R<com.baomidou.mybatisplus.core.metadata.IPage<com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO>>
     */
    R<IPage<WorkTicketInfoVO>> queryList(WorkTicketInfoDto req, Query query);

    /**
     * 工作票信息列表查询
     * @param req
     * @return
     */
    List<WorkTicketInfoVO> list(WorkTicketInfoDto req);

    /**
     * 删除工作票草稿
     * @param bizId: 流程业务id
     * @param password: 工作票当前提交人账号密码
     */
    R remove(Long bizId, String password);

    /**
     * 导出工作票pdf文件
     * @param bizId: 流程业务id
     * @param response: 导出pdf文件的响应流
     */
    void exportWorkTicketInfoPdf(Long bizId, HttpServletResponse response);

    /**
     * 生成工作票pdf模板，并导出
     * @param bizId
     * @param response
     */
    void exportWorkTicketTemplate(Long bizId, HttpServletResponse response);

    /**
     * 完成工作票流程任务
     * @param bladeFlow 流程信息
     * @return
     */
    R completeTask(WorkTicketInfoDto workTicketInfoDto, BladeFlow bladeFlow);

    /**
     * 启动工作票流程
     * @param key
     * @param workTicketInfoEntity
     * @return
     */
    BladeFlow startProcessInstance(String key, WorkTicketInfoEntity workTicketInfoEntity);

    /**
     * 线下票签发完成
     * @param accessTaskDTO 任务信息
     * @return
     */
    R finishOfflineTicket(TicketAccessTaskDto accessTaskDTO);

    /**
     * 发票
     * @param workTicketInfoDto：工作票信息
     * @return
     */
    R licenseOfflineTicket(WorkTicketInfoDto workTicketInfoDto);

    /**
     * 获取工作票票号
     * @return
     */
    String getWorkTicketCode();

    /**
     * 查询工作票的统计信息：按状态总数、按种类总数、总数，根据部门和时间范围
     * @param startTime
     * @param endTime
     * @param deptId
     * @return
     */
    SafeCheckStatisticVO getWorkTicketStatistic(String startTime, String endTime, Long deptId);

    /**
     * 校验工作票各项角色权限
     * @param bizId
     * @param roleName 角色名称：createMan/licenseMan/receiveMan/beginMan/signMan
     * @return
     */
    R<Map<String, Object>> verificationRole(Long bizId, String roleName);
}
