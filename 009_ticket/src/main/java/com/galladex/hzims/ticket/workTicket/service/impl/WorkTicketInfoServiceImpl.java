/*
 * Manages the lifecycle of the first kind of work ticket: numbering and saving a ticket with its
 * safety measures, starting a workflow instance or leaving the ticket offline, advancing workflow
 * steps, and terminating, licensing or finishing offline tickets. Each workflow step writes the
 * new status to the ticket row and appends a flow record whose flowCode is that status as text.
 * detail gathers those records with measures, principal and member changes, operate times and
 * delays, and the PDF export reads that aggregate back into template fields. Linked access and
 * maintenance tasks are updated through the two task clients when a ticket is saved, invalidated
 * or reaches CONFIRM_MEASURE_PRINCIPAL. Ticket numbers come from counting this month's rows, so
 * doSave and getWorkTicketCode share one lock.
 */
package com.galladex.hzims.ticket.workTicket.service.impl;

import cn.afterturn.easypoi.excel.entity.TemplateExportParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.google.common.collect.Lists;
import com.galladex.hzims.common.utils.LockUtil;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.feign.IOperAccessTaskClient;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.feign.ITaskClient;
import com.galladex.hzims.ticket.aspect.AroundFlow;
import com.galladex.hzims.ticket.constants.TicketConstants;
import com.galladex.hzims.ticket.utils.ExcelUtil;
import com.galladex.hzims.ticket.utils.PdfUtils;
import com.galladex.hzims.ticket.workTicket.dto.TicketAccessTaskDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketDelayDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketFlowDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketMembersChangeDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketOperateTimeDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketPrincipalChangeDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketSafetyMeasureDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketSafetyMeasureEntity;
import com.galladex.hzims.ticket.workTicket.mapper.WorkDelayNoScopeMapper;
import com.galladex.hzims.ticket.workTicket.mapper.WorkTicketInfoMapper;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketDelayService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketFlowService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketMembersChangeService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketOperateTimeService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketPrincipalChangeService;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketSafetyMeasureService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketMembersChangeVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketOperateTimeVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketPrincipalChangeVO;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketSafetyMeasureVO;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketDelayWrapper;
import com.galladex.hzims.ticket.workTicket.wrapper.WorkTicketInfoWrapper;
import com.galladex.hzims.vo.SafeCheckStatisticVO;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;

import javax.servlet.http.HttpServletResponse;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.map.HashedMap;
import org.apache.poi.ss.usermodel.Workbook;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.base.BaseServiceImpl;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springblade.system.user.entity.User;
import org.springblade.system.user.feign.IUserClient;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.Assert;

/**
 * @description: 第一种类型：工作票
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class WorkTicketInfoServiceImpl extends BaseServiceImpl<WorkTicketInfoMapper, WorkTicketInfoEntity> implements IWorkTicketInfoService {

    /**
     * Saves the safety measure rows during doSave and lists them by ticket id for detail.
     */
    private final IWorkTicketSafetyMeasureService workTicketSafetyMeasureService;

    /**
     * Listed by ticket id in detail to fill the principal change list.
     */
    private final IWorkTicketPrincipalChangeService workTicketPrincipalChangeService;

    /**
     * Stores the delay entity taken from the workflow variables in delay; detail reads delays
     * through workDelayNoScopeMapper instead.
     */
    private final IWorkTicketDelayService delayService;

    /**
     * Listed by ticket id in detail to fill the member change list.
     */
    private final IWorkTicketMembersChangeService workTicketMembersChangeService;

    /**
     * Listed by ticket id in detail; the export turns each entry into one operate time row.
     */
    private final IWorkTicketOperateTimeService workTicketOperateTimeService;

    /**
     * Holds the per-step flow records: completeTask and delay append one per status change, delay
     * also stamps the newest work-finish record, and detail lists them for the export.
     */
    private final IWorkTicketFlowService workTicketFlowService;

    /**
     * Workflow engine client: starts instances in startProcessInstance, completes tasks in
     * completeTask and delay, and deletes an instance in remove.
     */
    private final IFlowClient flowClient;

    /**
     * Looks up users by role alias within a department; the results become taskUser_ candidate
     * lists or role checks.
     */
    private final IUserClient userClient;

    /**
     * Queried directly in detail with an explicit isDeleted = 0 condition to load a ticket's
     * delays.
     */
    private final WorkDelayNoScopeMapper workDelayNoScopeMapper;

    /**
     * Updates linked access tasks for task types JXRW and JXJH when a ticket is saved, invalidated
     * or reaches CONFIRM_MEASURE_PRINCIPAL.
     */
    private final IOperAccessTaskClient operAccessTaskClient;

    /**
     * Updates linked maintenance tasks for task type RCWH with the ticket id or the invalid flag.
     */
    private final ITaskClient taskClient;


    /**
     * Guards monthly numbering, because getWorkTicketCode counts existing rows and doSave then
     * inserts one; two threads running that pair at once could compute the same number. A
     * ReentrantLock lets the thread already holding it take it again inside getWorkTicketCode. As
     * an instance field it coordinates only threads that share this service object in one process.
     */
    private Lock lock = new ReentrantLock();

    /**
     * 导出临时文件路径
     */
    @org.springframework.beans.factory.annotation.Value("${hzims.ticket.path.xlsx.savePath}")
    private String xlsSavePath;

    /**
     * 定义第一种工作票工作流key
     */
    @org.springframework.beans.factory.annotation.Value("${hzims.ticket.first-work-flow-key}")
    private String firstWorkTicketFlowKey;

    /**
     * 租户id，从配置文件中读取
     */
    @org.springframework.beans.factory.annotation.Value("${hzims.tenantId}")
    private String tenantId;

    /**
     * 导出文件路径
     */
    @org.springframework.beans.factory.annotation.Value("${hzims.ticket.path.pdf.savePath}")
    private String pdfSavePath;

    /**
     * Numbers and inserts the ticket, attaches its safety measures, then either leaves it offline
     * or starts a workflow instance and stores that instance's id on the row. The ticket stays
     * offline when principal or class group members is empty; otherwise it starts at SIGN. In both
     * branches returnTicket writes the new ticket id back to the linked task before the result is
     * returned.
     */
    @Override
    @Transactional
    @AroundFlow
    public R doSave(WorkTicketInfoDto req) {
        // 编号锁持有至事务结束，并发开票不会按相同的已提交数量编号
        LockUtil.lockUntilCompletion(lock);
        // The code is set before save so it goes into the same insert; see getWorkTicketCode for
        // the month-count rule.
        req.setCode(getWorkTicketCode());
        // The same emptiness test picks the branch below, so the stored status and the path taken
        // always agree. Example: a principal with no class group members gives OFFLINE and no
        // workflow instance.
        req.setStatus(Func.isEmpty(req.getPrincipal()) || Func.isEmpty(req.getClassGroupMembers()) ? TicketConstants.FirstWorkTicketFlowStatusEnum.OFFLINE.getStatus() : TicketConstants.FirstWorkTicketFlowStatusEnum.SIGN.getStatus());
        // save fills req's id after the insert, and the measure rows, the workflow business key,
        // the processInstanceId update and returnTicket all use that id.
        boolean flag = this.save(req);
        // Measures are saved only when the ticket insert reported success and the list is
        // non-empty; each one is stamped with the new ticket id first.
        if (flag && CollectionUtil.isNotEmpty(req.getWorkTicketSafetyMeasureDtoList())) {
            req.getWorkTicketSafetyMeasureDtoList().forEach(workTicketSafetyMeasureDto -> {
                workTicketSafetyMeasureDto.setTicketId(req.getId());
                workTicketSafetyMeasureService.save(workTicketSafetyMeasureDto);
            });
        }
        /**
         * 启动实例,分离转线上与线下操作
         * 情况1、未指定负责人或班组成员：提示转入线下
         * 情况2、转入工作流：
         */
        if (Func.isEmpty(req.getPrincipal()) || Func.isEmpty(req.getClassGroupMembers())) {
            /**
             * 工单转入线下进行审批，走线下流程
             */
            returnTicket(req);
            return R.success("开票成功！该票走线下未开启流程");
        } else {
            // startProcessInstance throws ServiceException when no signer is found or the engine
            // fails, so in that case no process instance id is written and returnTicket is not
            // reached.
            BladeFlow bladeFlow = startProcessInstance(firstWorkTicketFlowKey, req);

            /**
             * 流程更新工作流闭环
             */
            this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                    .set(WorkTicketInfoEntity::getProcessInstanceId, bladeFlow.getProcessInstanceId())
                    .eq(BaseEntity::getId, req.getId()));

            /**
             * 工单转入工作流
             */
            returnTicket(req);
            return R.success("保存成功");
        }
    }

    /**
     * 延期
     *
     * @param status
     * @param completeTask
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void delay(Long ticketId, Integer status, ComleteTask completeTask) {

        // Records a delay: saves the delay entity, stamps the newest CONFIRM_WORK_FINISH flow
        // record with the caller and the current time, moves the ticket to status, appends a flow
        // record for that status, then completes the engine task. The delay must arrive under the
        // variables key delay as a WorkTicketDelayEntity; a missing value fails this assertion and
        // another type fails the cast below.
        Assert.notNull(completeTask.getVariables().get("delay"), "延期信息不能为空");
        WorkTicketDelayEntity delayEntity = (WorkTicketDelayEntity) completeTask.getVariables().get("delay");
        delayService.save(delayEntity);
        /**
         * 获取最近一条确认工作结束的流程记录，修改执行人和执行时间的字段
         */
        WorkTicketFlowEntity workTicketFlowEntity = workTicketFlowService.getOne(Wrappers.<WorkTicketFlowEntity>lambdaQuery()
                .eq(WorkTicketFlowEntity::getTicketId, ticketId)
                .eq(WorkTicketFlowEntity::getFlowCode, TicketConstants.FirstWorkTicketFlowStatusEnum.CONFIRM_WORK_FINISH.getStatus())
                .orderByDesc(BaseEntity::getCreateTime).last("limit 1;"));
        // The query above sorts by create time descending and keeps one row, so only this ticket's
        // newest CONFIRM_WORK_FINISH record gets the executor and execute time.
        workTicketFlowService.update(Wrappers.<WorkTicketFlowEntity>lambdaUpdate()
                .set(WorkTicketFlowEntity::getExecutor, AuthUtil.getUserId().toString())
                .set(WorkTicketFlowEntity::getExecuteTime, LocalDateTime.now())
                .eq(BaseEntity::getId, workTicketFlowEntity.getId()));
        // Status is written before the ticket is re-read on the next line, so the entity read
        // afterwards already carries it.
        this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(BaseEntity::getStatus, status)
                .eq(BaseEntity::getId, ticketId));
        WorkTicketInfoEntity infoEntity = this.getById(ticketId);
        WorkTicketFlowEntity currentFlowEntity = new WorkTicketFlowEntity();
        currentFlowEntity.setTicketId(ticketId);
        currentFlowEntity.setFlowCode(status.toString());
        // The new flow record's executor is the ticket's stored licensor, not the caller, and its
        // flowCode is the status as text, which the PDF export parses back with Integer.parseInt.
        currentFlowEntity.setExecutor(infoEntity.getLicensor().toString());
        // procTaskId comes from the same variables map; when the key is absent the cast of null
        // leaves the field null.
        currentFlowEntity.setProcTaskId((String) completeTask.getVariables().get("procTaskId"));
        workTicketFlowService.save(currentFlowEntity);
        // The engine call comes last; a failed result throws ServiceException, and with
        // rollbackFor = Exception the database writes above are rolled back along with it.
        R result = flowClient.completeTask(completeTask);
        if (!result.isSuccess()) {
            throw new ServiceException("执行工作流失败");
        }
    }

    /**
     * Builds the full ticket view: the row plus measures, principal changes, member changes,
     * operate times, flow records and delays, each fetched by ticket id. The export takes the
     * first match of each flow code in whatever order workTicketFlowService.list returns them.
     */
    @Override
    public R<WorkTicketInfoVO> detail(Long id) {
        WorkTicketInfoEntity workTicketInfoEntity = this.getById(id);
        // A missing id yields a failed R rather than an exception; exportWorkTicketInfoPdf checks
        // isSuccess for this.
        if (ObjectUtil.isEmpty(workTicketInfoEntity)) {
            return R.fail("未查询到该ID对应的记录");
        }
        WorkTicketInfoVO workTicketInfoVO = WorkTicketInfoWrapper.build().entityVO(workTicketInfoEntity);
        WorkTicketSafetyMeasureDto workTicketSafetyMeasureDto = new WorkTicketSafetyMeasureDto();
        workTicketSafetyMeasureDto.setTicketId(id);
        List<WorkTicketSafetyMeasureVO> workTicketSafetyMeasureVOList = workTicketSafetyMeasureService.list(workTicketSafetyMeasureDto);
        workTicketInfoVO.setWorkTicketSafetyMeasureVOList(workTicketSafetyMeasureVOList);

        WorkTicketPrincipalChangeDto workTicketPrincipalChangeDto = new WorkTicketPrincipalChangeDto();
        workTicketPrincipalChangeDto.setTicketId(id);
        List<WorkTicketPrincipalChangeVO> workTicketPrincipalChangeVOList = workTicketPrincipalChangeService.list(workTicketPrincipalChangeDto);
        workTicketInfoVO.setWorkTicketPrincipalChangeVOList(workTicketPrincipalChangeVOList);

        WorkTicketMembersChangeDto workTicketMembersChangeDto = new WorkTicketMembersChangeDto();
        workTicketMembersChangeDto.setTicketId(id);
        List<WorkTicketMembersChangeVO> workTicketMembersChangeVOList = workTicketMembersChangeService.list(workTicketMembersChangeDto);
        workTicketInfoVO.setWorkTicketMembersChangeVOList(workTicketMembersChangeVOList);

        WorkTicketOperateTimeDto workTicketOperateTimeDto = new WorkTicketOperateTimeDto();
        workTicketOperateTimeDto.setTicketId(id);
        List<WorkTicketOperateTimeVO> workTicketOperateTimeVOList = workTicketOperateTimeService.list(workTicketOperateTimeDto);
        workTicketInfoVO.setWorkTicketOperateTimeVOList(workTicketOperateTimeVOList);

        WorkTicketFlowDto workTicketFlowDto = new WorkTicketFlowDto();
        workTicketFlowDto.setTicketId(id);
        List<WorkTicketFlowVO> workTicketFlowVOList = workTicketFlowService.list(workTicketFlowDto);
        workTicketInfoVO.setWorkTicketFlowVOList(workTicketFlowVOList);

        WorkTicketDelayDto workTicketDelayDto = new WorkTicketDelayDto();
        workTicketDelayDto.setTicketId(id);
        // Delays are read through the mapper rather than delayService, with isDeleted = 0 stated
        // explicitly so logically deleted delays are left out.
        List<WorkTicketDelayEntity> workTicketDelayList = workDelayNoScopeMapper.selectList(new LambdaQueryWrapper<WorkTicketDelayEntity>() {{
            eq(WorkTicketDelayEntity::getTicketId, id);
            eq(WorkTicketDelayEntity::getIsDeleted, 0L);
        }});
        // With no delays the VO's delay list is left as the wrapper built it, so callers must cope
        // with it being unset.
        if (CollectionUtil.isNotEmpty(workTicketDelayList)) {
            workTicketInfoVO.setWorkTicketDelayVOList(WorkTicketDelayWrapper.build().listVO(workTicketDelayList));
        }
        return R.data(workTicketInfoVO);
    }

    /**
     * Pages tickets with the shared filters, newest created first and update time as the second
     * key, then replaces the page's records with VOs in place.
     */
    @Override
    public R<IPage<WorkTicketInfoVO>> queryList(WorkTicketInfoDto req, Query query) {
        LambdaQueryWrapper<WorkTicketInfoEntity> lqw = getQueryWrapper(req);
        lqw.orderByDesc(WorkTicketInfoEntity::getCreateTime);
        lqw.orderByDesc(BaseEntity::getUpdateTime);
        IPage pages = super.page(Condition.getPage(query), lqw);
        pages.setRecords(WorkTicketInfoWrapper.build().listVO(pages.getRecords()));
        return R.data(pages);
    }

    @Override
    public List<WorkTicketInfoVO> list(WorkTicketInfoDto req) {
        LambdaQueryWrapper<WorkTicketInfoEntity> lqw = getQueryWrapper(req);
        List<WorkTicketInfoEntity> workTicketInfoEntityList = this.list(lqw);
        // Returns null, not an empty list, when nothing matches, so callers must check for null.
        return CollectionUtil.isNotEmpty(workTicketInfoEntityList) ? WorkTicketInfoWrapper.build().listVO(workTicketInfoEntityList) : null;
    }

    /**
     * Termination is a status change, not a row deletion: the ticket is set to TERMINATION and,
     * when it has a workflow instance, that instance is deleted with comment as the reason.
     */
    @Override
    @Transactional
    public R remove(Long id, String comment) {
        WorkTicketInfoEntity entity = this.getById(id);
        if (ObjectUtil.isEmpty(entity)) {
            return R.fail(400, "删除失败！未查询到相关记录");
        }
        boolean flag = this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(BaseEntity::getStatus, TicketConstants.FirstWorkTicketFlowStatusEnum.TERMINATION.getStatus())
                .eq(BaseEntity::getId, id));
        // Offline tickets and tickets without a process instance id have nothing to stop in the
        // engine, so the update's boolean alone is returned. The check reads the status loaded
        // before the update.
        if (TicketConstants.FirstWorkTicketFlowStatusEnum.OFFLINE.getStatus().equals(entity.getStatus()) || Func.isEmpty(entity.getProcessInstanceId())) {
            return R.status(flag);
        }
        // A failed engine deletion throws ServiceException, so the caller gets an exception rather
        // than the success result below.
        R<Boolean> r = flowClient.delProcessInstanceById(entity.getProcessInstanceId(), comment);
        if (!r.isSuccess()) {
            throw new ServiceException("终止工作流失败!");
        }
        return R.success("删除成功！");
    }

    /**
     * @param id
     * @param response
     * @description: 导出标准工作票
     */
    @Override
    public void exportWorkTicketTemplate(Long id, HttpServletResponse response) {
        // Both exports produce the same PDF.
        exportWorkTicketInfoPdf(id, response);
    }

    /**
     * Fills an Excel template from detail's aggregate, writes it as xlsx, converts it to PDF and
     * streams that PDF into the response. Most scalar fields get an empty string when the record
     * they come from is absent, so the template receives a value for each of them.
     */
    @Override
    public void exportWorkTicketInfoPdf(Long id, HttpServletResponse response) {
        R<WorkTicketInfoVO> workTicketInfoVOR = this.detail(id);
        // A missing ticket only logs and returns, leaving the response untouched.
        if (!workTicketInfoVOR.isSuccess()) {
            log.error("未查询到相关工作票记录！");
            return;
        }
        WorkTicketInfoVO workTicketInfoVO = workTicketInfoVOR.getData();
        Map<String, Object> workTicketInfoMap = new HashMap<>();
        //1、对象转成Map
        try {
            // If conversion throws, the empty map created above is kept and the export continues
            // with only the fields put below.
            workTicketInfoMap = PdfUtils.objectToMap(workTicketInfoVO);

        } catch (Exception e) {
            log.info("转换对象失败！");
        }
        // Measures are split by their type code into the three template lists; a type with no rows
        // gets an empty list, but when the ticket has no measures at all none of the three keys is
        // set. Types other than 1, 2 and 3 are not exported.
        if (CollectionUtil.isNotEmpty(workTicketInfoVO.getWorkTicketSafetyMeasureVOList())) {
            Map<String, List<WorkTicketSafetyMeasureVO>> measureMap = workTicketInfoVO.getWorkTicketSafetyMeasureVOList().stream().collect(Collectors.groupingBy(WorkTicketSafetyMeasureEntity::getType));
            if (ObjectUtil.isNotEmpty(measureMap.get("1"))) {
                //拼成一个Map
                workTicketInfoMap.put("matterLibraryListOne", measureMap.get("1").stream().map(measure -> {
                    Map<String, Object> map1 = PdfUtils.objectToMap(measure);
                    // Each measure is copied into a map, with its measure value repeated under
                    // safetyMeasure for the template.
                    map1.put("safetyMeasure", ObjectUtil.isNotEmpty(map1.get("measure")) ? map1.get("measure") : null);
                    // Finished measures show FINISH's description; any other status becomes a
                    // single space.
                    String status = TicketConstants.SafetyMeasureStatusEnum.FINISH.getStatus().equals(measure.getStatus()) ? TicketConstants.SafetyMeasureStatusEnum.FINISH.getDescribe() : " ";
                    map1.put("status", status);
                    return map1;
                }).collect(Collectors.toList()));
            } else {
                workTicketInfoMap.put("matterLibraryListOne", new ArrayList<>(1));
            }
            if (ObjectUtil.isNotEmpty(measureMap.get("2"))) {
                workTicketInfoMap.put("matterLibraryListTwo", measureMap.get("2").stream().map(measure -> {
                    Map<String, Object> map1 = PdfUtils.objectToMap(measure);
                    map1.put("safetyMeasure", ObjectUtil.isNotEmpty(map1.get("measure")) ? map1.get("measure") : null);
                    String status = TicketConstants.SafetyMeasureStatusEnum.FINISH.getStatus().equals(measure.getStatus()) ? TicketConstants.SafetyMeasureStatusEnum.FINISH.getDescribe() : " ";
                    map1.put("status", status);
                    return map1;
                }).collect(Collectors.toList()));
            } else {
                workTicketInfoMap.put("matterLibraryListTwo", new ArrayList<>(1));
            }
            if (ObjectUtil.isNotEmpty(measureMap.get("3"))) {
                workTicketInfoMap.put("matterLibraryListThree", measureMap.get("3").stream().map(measure -> {
                    Map<String, Object> map1 = PdfUtils.objectToMap(measure);
                    map1.put("safetyMeasure", ObjectUtil.isNotEmpty(map1.get("measure")) ? map1.get("measure") : null);
                    String status = TicketConstants.SafetyMeasureStatusEnum.FINISH.getStatus().equals(measure.getStatus()) ? TicketConstants.SafetyMeasureStatusEnum.FINISH.getDescribe() : " ";
                    map1.put("status", status);
                    return map1;
                }).collect(Collectors.toList()));
            } else {
                workTicketInfoMap.put("matterLibraryListThree", new ArrayList<>(1));
            }
        }
        // Offline tickets leave the members' confirmation blank; the rest print membersName.
        workTicketInfoMap.put("membersConfirm", TicketConstants.FirstWorkTicketFlowStatusEnum.OFFLINE.getStatus().equals(workTicketInfoVO.getStatus()) ? "" : workTicketInfoVO.getMembersName());
        List<WorkTicketFlowVO> workTicketFlowVOList = workTicketInfoVO.getWorkTicketFlowVOList();
        //签发人
        List<WorkTicketFlowVO> signFlow = workTicketFlowVOList.stream().filter(f -> TicketConstants.FirstWorkTicketFlowStatusEnum.LICENSE.getStatus().equals(Integer.parseInt(f.getFlowCode()))).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(signFlow)) {
            workTicketInfoMap.put("signer", signFlow.get(0).getCreateUserName());
            workTicketInfoMap.put("signTime", DateUtil.format(signFlow.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("signer", "");
            workTicketInfoMap.put("signTime", "");
        }
        //许可人
        if (Func.isNotEmpty(workTicketInfoVO.getLicenseTime())) {
            workTicketInfoMap.put("licensorConfirm", workTicketInfoVO.getLicensorName());
            workTicketInfoMap.put("licenseTime", DateUtil.format(workTicketInfoVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("licensorConfirm", "");
            workTicketInfoMap.put("licenseTime", "");
        }
        //接收工作负责人
        List<WorkTicketFlowVO> receiveFlow = workTicketFlowVOList.stream().filter(f -> TicketConstants.FirstWorkTicketFlowStatusEnum.CONFIRM_MEASURE_PRINCIPAL.getStatus().equals(Integer.parseInt(f.getFlowCode()))).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(receiveFlow)) {
            workTicketInfoMap.put("receivePrincipal", receiveFlow.get(0).getCreateUserName());
            workTicketInfoMap.put("receiveTime", DateUtil.format(receiveFlow.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("principalConfirm", workTicketInfoVO.getPrincipalName());
        } else {
            workTicketInfoMap.put("receivePrincipal", "");
            workTicketInfoMap.put("receiveTime", "");
            workTicketInfoMap.put("principalConfirm", "");
        }
        //确认
        List<WorkTicketFlowVO> confirmFlow = workTicketFlowVOList.stream().filter(f -> TicketConstants.FirstWorkTicketFlowStatusEnum.CONFIRM_MEASURE_MEMBERS.getStatus().equals(Integer.parseInt(f.getFlowCode()))).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(confirmFlow)) {
            workTicketInfoMap.put("confirmPrincipal", confirmFlow.get(0).getCreateUserName());
            workTicketInfoMap.put("confirmTime", DateUtil.format(confirmFlow.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("confirmPrincipal", "");
            workTicketInfoMap.put("confirmTime", "");
        }
        //申请结束工作
        List<WorkTicketFlowVO> finishFlow = workTicketFlowVOList.stream().filter(f -> TicketConstants.FirstWorkTicketFlowStatusEnum.END.getStatus().equals(Integer.parseInt(f.getFlowCode()))).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(finishFlow)) {
            workTicketInfoMap.put("finisher", finishFlow.get(0).getCreateUserName());
            workTicketInfoMap.put("finishTime", DateUtil.format(finishFlow.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("principalFinish", workTicketInfoVO.getPrincipalName());
        } else {
            workTicketInfoMap.put("finisher", "");
            workTicketInfoMap.put("finishTime", "");
            workTicketInfoMap.put("principalFinish", "");
        }
        //结束工作
        List<WorkTicketFlowVO> endFlow = workTicketFlowVOList.stream().filter(f -> TicketConstants.FirstWorkTicketFlowStatusEnum.FINISH.getStatus() == Integer.parseInt(f.getFlowCode())).collect(Collectors.toList());
        if (CollectionUtil.isNotEmpty(endFlow)) {
            workTicketInfoMap.put("endLicensor", endFlow.get(0).getCreateUserName());
            workTicketInfoMap.put("endTime", DateUtil.format(endFlow.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("groundSwitchCount", ObjectUtil.isNotEmpty(endFlow.get(0).getGroundSwitchCount()) ? endFlow.get(0).getGroundSwitchCount() : "");
            workTicketInfoMap.put("groundWireCode", ObjectUtil.isNotEmpty(endFlow.get(0).getGroundWireCode()) ? endFlow.get(0).getGroundWireCode() : "");
            workTicketInfoMap.put("groundWireCount", ObjectUtil.isNotEmpty(endFlow.get(0).getGroundWireCount()) ? endFlow.get(0).getGroundWireCount() : "");
        } else {
            workTicketInfoMap.put("endLicensor", "");
            workTicketInfoMap.put("endTime", "");
            workTicketInfoMap.put("groundSwitchCount", "");
            workTicketInfoMap.put("groundWireCode", "");
            workTicketInfoMap.put("groundWireCount", "");
        }

        //工作负责人变更签字
        List<WorkTicketPrincipalChangeVO> workTicketPrincipalChangeVOList = workTicketInfoVO.getWorkTicketPrincipalChangeVOList();
        // Only the first principal change is printed, even when there are several.
        if (CollectionUtil.isNotEmpty(workTicketPrincipalChangeVOList)) {
            workTicketInfoMap.put("initPrincipal", workTicketPrincipalChangeVOList.get(0).getInitialPrincipalName());
            workTicketInfoMap.put("changePrincipal", workTicketPrincipalChangeVOList.get(0).getChangePrincipalName());
            workTicketInfoMap.put("principalChangeSigner", workTicketPrincipalChangeVOList.get(0).getCreateUserName());
            workTicketInfoMap.put("principalChangeTime", DateUtil.format(workTicketPrincipalChangeVOList.get(0).getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("initPrincipal", "");
            workTicketInfoMap.put("changePrincipal", "");
            workTicketInfoMap.put("principalChangeSigner", "");
            workTicketInfoMap.put("principalChangeTime", "");
        }
        //成员变动
        List<WorkTicketMembersChangeVO> membersChangeList = workTicketInfoVO.getWorkTicketMembersChangeVOList();
        if (CollectionUtil.isNotEmpty(membersChangeList)) {
            // All member changes are joined as time:names entries separated by semicolons, so two
            // changes give one string with two entries; the signer is taken from the first change
            // only.
            String membersChangeSituation = membersChangeList.stream().map(mc -> DateUtil.format(mc.getCreateTime(), "yyyy年MM月dd日 HH时mm分").concat(":").concat(Func.toStr(mc.getChangeMembersName()))).collect(Collectors.joining(";"));
            workTicketInfoMap.put("membersChangeSituation", membersChangeSituation);
            workTicketInfoMap.put("memberChangePrincipal", membersChangeList.get(0).getCreateUserName());
        } else {
            workTicketInfoMap.put("membersChangeSituation", "");
            workTicketInfoMap.put("memberChangePrincipal", "");
        }
        //延期
        List<WorkTicketDelayVO> workTicketDelayVOList = workTicketInfoVO.getWorkTicketDelayVOList();
        if (CollectionUtil.isNotEmpty(workTicketDelayVOList)) {
            // Only the first delay fills the delay block.
            WorkTicketDelayVO workTicketDelayVO = workTicketDelayVOList.get(0);
            workTicketInfoMap.put("delayTime", DateUtil.format(workTicketDelayVO.getChangeTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("delayPrincipal", workTicketDelayVO.getCreateUserName());
            workTicketInfoMap.put("delayPrincipalTime", DateUtil.format(workTicketDelayVO.getCreateTime(), "yyyy年MM月dd日 HH时mm分"));
            workTicketInfoMap.put("delayLicensor", workTicketDelayVO.getLicensorName());
            workTicketInfoMap.put("delayLicenseTime", DateUtil.format(workTicketDelayVO.getLicenseTime(), "yyyy年MM月dd日 HH时mm分"));
        } else {
            workTicketInfoMap.put("delayTime", "");
            workTicketInfoMap.put("delayPrincipal", "");
            workTicketInfoMap.put("delayPrincipalTime", "");
            workTicketInfoMap.put("delayLicensor", "");
            workTicketInfoMap.put("delayLicenseTime", "");
        }
        //工作时间的循环
        List<WorkTicketOperateTimeVO> operateList = workTicketInfoVO.getWorkTicketOperateTimeVOList();
        // Each operate time becomes one row of start, end, principal and licensor; with none, one
        // row of empty strings is supplied so the list is never empty.
        if (CollectionUtil.isNotEmpty(operateList)) {
            List<Map<String, String>> operateMapList = operateList.stream().map(operate -> {
                Map<String, String> map1 = new HashMap<>(4);
                map1.put("startTime", DateUtil.format(operate.getStartTime(), "yyyy年MM月dd日 HH时mm分"));
                map1.put("endTime", DateUtil.format(operate.getEndTime(), "yyyy年MM月dd日 HH时mm分"));
                map1.put("principal", operate.getPrincipalName());
                map1.put("licensor", operate.getLicensorName());
                return map1;
            }).collect(Collectors.toList());
            workTicketInfoMap.put("operateMapList", operateMapList);
        } else {
            List<Map<String, String>> operateMapList = new ArrayList<>();
            Map<String, String> map = new HashMap<>(4);
            map.put("startTime", "");
            map.put("endTime", "");
            map.put("principal", "");
            map.put("licensor", "");
            operateMapList.add(map);
            workTicketInfoMap.put("operateMapList", operateMapList);
        }
        //值班负责人的人
        workTicketInfoMap.put("dutyPersonName", "/");

        //2、获取模板
        String fileName = TicketConstants.WordFileNameEnum.getFileNameByType(workTicketInfoVO.getType()) + PdfUtils.XLSX_SUFFIX;
        // The template name comes from the ticket type through WordFileNameEnum plus the xlsx
        // suffix and is resolved under template/.
        log.info("工作票模板为：{}", fileName);
        TemplateExportParams templateExportParams = new TemplateExportParams("template/"
                .concat(fileName), true);
        Workbook workbook = null;
        try {
            // A failure while filling the template or writing the file becomes a ServiceException,
            // so PDF conversion is never attempted on a partial result.
            workbook = ExcelUtil.getWorkbook(templateExportParams, workTicketInfoMap);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException("生成工作票文件失败");
        }
        try {
            // The xlsx is written under xlsSavePath with a name built from the work content, and
            // the conversion below reads it back by the same name, so both names must be built
            // identically.
            ExcelUtil.upload(workbook, xlsSavePath, safeFileName(workTicketInfoVO.getWorkContent()) + PdfUtils.XLSX_SUFFIX);
        } catch (Exception e) {
            e.printStackTrace();
            throw new ServiceException("生成工作票文件失败");
        }

        String pdfFileName = safeFileName(workTicketInfoVO.getWorkContent()) + PdfUtils.PDF_SUFFIX;
        String xlsFileName = safeFileName(workTicketInfoVO.getWorkContent()) + PdfUtils.XLSX_SUFFIX;
        // Conversion reads xlsFileName from xlsSavePath and writes pdfFileName into pdfSavePath.
        PdfUtils.convertPdf(xlsSavePath, xlsFileName, pdfSavePath, pdfFileName);

        // The path is plain concatenation, so pdfSavePath must end with a separator for the file
        // to be found.
        String savePath = pdfSavePath + pdfFileName;
        PdfUtils.readPdf(response, savePath);

    }

    /**
     * Replaces forward and back slashes with underscores so the work content stays a single path
     * segment; a null name becomes the text null. Example: A/B\C gives A_B_C.
     */
    private static String safeFileName(String name) {
        return String.valueOf(name).replace("/", "_").replace("\\", "_");
    }

    /**
     * @param req
     * @return R
     * @description: 包装工作流，各节点需要传变量，需要在此进行包装
     */
    @Override
    @Transactional
    public R completeTask(WorkTicketInfoDto req, BladeFlow flow) {
        // Turns the caller's BladeFlow into an engine task, adds licenseUserIds when moving to
        // LICENSE, writes the new status and person fields to the ticket, appends a flow record,
        // completes the engine task and updates linked access tasks.
        ComleteTask task = new ComleteTask();
        task.setTaskId(flow.getTaskId());
        task.setComment(flow.getComment());
        task.setAttachments(flow.getAttachments());
        task.setFlag(flow.getFlag());
        task.setProcessInstanceId(flow.getProcessInstanceId());
        task.setVariables(flow.getVariables());
        /**许可节点需传递许可人变量，在此处进行单独处理*/
        if (TicketConstants.FirstWorkTicketFlowStatusEnum.LICENSE.getStatus().equals(req.getStatus())) {
            // Candidate licensors come from the ticket's creating department under the caller's
            // tenant, unlike startProcessInstance, which uses the configured tenantId and the
            // caller's own department.
            R<List<User>> userListR = userClient.relationUserListByRoleAlias(AuthUtil.getTenantId(), req.getCreateDept(), "licensor");
            if (!userListR.isSuccess()) {
                throw new ServiceException(userListR.getMsg());
            }
            // When the caller sent variables, this is the same map already set on the task, so
            // licenseUserIds is added to it in place.
            Map<String, Object> variables = CollectionUtil.isEmpty(flow.getVariables()) ? new HashMap<>() : flow.getVariables();
            // Ids are prefixed with taskUser_ and joined by commas; users 7 and 9 give
            // taskUser_7,taskUser_9.
            String taskUser = userListR.getData().stream()
                    .map(u -> "taskUser_".concat(u.getId().toString()))
                    .collect(Collectors.joining(","));
            variables.put("licenseUserIds", taskUser);
            task.setVariables(variables);
        }
        log.info("工作流对象为：{}", JSONObject.toJSONString(flow));
        // What is recorded on req depends on the target status: LICENSE sets the caller as signer,
        // CONFIRM_MEASURE_PRINCIPAL sets the caller as licensor, and INVALID marks the linked
        // tasks invalid through invalidTicket.
        if (TicketConstants.FirstWorkTicketFlowStatusEnum.LICENSE.getStatus().equals(req.getStatus())) {
            req.setSigner(AuthUtil.getUserId());
        } else if (TicketConstants.FirstWorkTicketFlowStatusEnum.CONFIRM_MEASURE_PRINCIPAL.getStatus().equals(req.getStatus())) {
            req.setLicensor(AuthUtil.getUserId());
        } else if (TicketConstants.FirstWorkTicketFlowStatusEnum.INVALID.getStatus().equals(req.getStatus())) {
            invalidTicket(req);
        }
        /**
         * 对状态值进行更新操作
         */
        this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(BaseEntity::getStatus, req.getStatus())
                .set(WorkTicketInfoEntity::getPrincipal, req.getPrincipal())
                .set(WorkTicketInfoEntity::getLicensor, req.getLicensor())
                .set(WorkTicketInfoEntity::getLicenseTime, req.getLicenseTime())
                .set(WorkTicketInfoEntity::getLicenseEndTime, req.getLicenseEndTime())
                .eq(BaseEntity::getId, req.getId()));
        // The update above writes principal, licensor and both license times straight from req,
        // null included, so req must carry the ticket's current values for any field it does not
        // change.
        WorkTicketFlowEntity workTicketFlowEntity = new WorkTicketFlowEntity();
        workTicketFlowEntity.setTicketId(req.getId());
        // flowCode holds the new status as text, which is how the PDF export finds each step.
        workTicketFlowEntity.setFlowCode(req.getStatus().toString());
        workTicketFlowEntity.setExecutor(AuthUtil.getUserId().toString());
        workTicketFlowEntity.setExecuteTime(LocalDateTime.now());
        // Optional chains default remark and signature image path to empty strings when the
        // variables map or the key is missing.
        workTicketFlowEntity.setRemark(Optional.ofNullable(flow.getVariables()).map(v -> v.get("remark")).map(s -> s.toString()).orElse(""));
        workTicketFlowEntity.setSignImgPath(Optional.ofNullable(flow.getVariables()).map(v -> v.get("signImgPath")).map(s -> s.toString()).orElse(""));
        /**地线数量和接地开关数量*/
        workTicketFlowEntity.setGroundWireCount(Optional.ofNullable(flow.getVariables()).map(v -> v.get("groundWireCount")).map(s -> Integer.parseInt(s.toString())).orElse(null));
        // Ground counts are parsed from their text form; missing keys give null, and non-numeric
        // text throws NumberFormatException before the flow record is saved.
        workTicketFlowEntity.setGroundSwitchCount(Optional.ofNullable(flow.getVariables()).map(v -> v.get("groundSwitchCount")).map(s -> Integer.parseInt(s.toString())).orElse(null));
        workTicketFlowEntity.setStatus(req.getStatus());
        workTicketFlowService.save(workTicketFlowEntity);
        // The engine result is checked only after updateAccessStatus, so that call runs whatever
        // the engine returns; a failed result then throws.
        R flowResult = flowClient.completeTask(task);

        //转入下一状态后，与接入侧进行调用，从而实现微服务之间的相关信息交互
        this.updateAccessStatus(req);

        if (!flowResult.isSuccess()) {
            throw new ServiceException("执行工作流失败！");
        }
        return R.success("操作成功！");
    }


    /**
     * 更新状态
     *
     * @param req
     */
    @Transactional(rollbackFor = Exception.class)
    public void updateAccessStatus(WorkTicketInfoDto req) {
        // Only for task types JXRW and JXJH, and only when the ticket has just moved to
        // CONFIRM_MEASURE_PRINCIPAL, the linked access task gets status 1 and its actual start
        // time set to now. completeTask calls it on this, so Spring's proxy is bypassed and it
        // runs inside completeTask's transaction.
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(req.getTaskType()) || TicketConstants.TaskTypeEnum.JXJH.getType().equals(req.getTaskType())) {
            log.info("许可通过：{}", JSONObject.toJSONString(req));
            if (TicketConstants.FirstWorkTicketFlowStatusEnum.CONFIRM_MEASURE_PRINCIPAL.getStatus().equals(req.getStatus())) {
                OperAccessTaskEntity taskEntity = new OperAccessTaskEntity();
                taskEntity.setId(req.getTaskId());
                taskEntity.setStatus(1);
                taskEntity.setActStartTime(DateUtil.now());
                operAccessTaskClient.updateById(taskEntity);
            }
        }
    }

    /**
     * @param req
     * @description: 工作票作废，修改状态值
     */
    public void invalidTicket(WorkTicketInfoDto req) {
        /**查询关联：目前有需修复的任务、已制定的检修计划*/
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(req.getTaskType()) || TicketConstants.TaskTypeEnum.JXJH.getType().equals(req.getTaskType())) {
            // JXRW and JXJH access tasks are flagged invalid with ticketId set to null on the
            // update entity; RCWH maintenance tasks are only flagged invalid. Other task types
            // change nothing.
            OperAccessTaskEntity taskEntity = new OperAccessTaskEntity();
            taskEntity.setId(req.getTaskId());
            taskEntity.setInvalid(true);
            taskEntity.setTicketId(null);
            operAccessTaskClient.updateById(taskEntity);
        }
        if (TicketConstants.TaskTypeEnum.RCWH.getType().equals(req.getTaskType())) {
            OperMaintenanceTaskDTO dto = new OperMaintenanceTaskDTO();
            dto.setId(req.getTaskId());
            dto.setInvalid(true);
            taskClient.doUpdateTaskById(dto);
        }
    }

    /**
     * @param req
     * @description: 将工作票id回写到关联的任务
     */
    @Transactional(rollbackFor = Exception.class)
    public void returnTicket(WorkTicketInfoDto req) {
        // Only JXRW access tasks get the ticket id here, whereas invalidTicket and
        // updateAccessStatus also handle JXJH; RCWH maintenance tasks get it through taskClient.
        // doSave calls this on both the offline and the workflow path.
        if (TicketConstants.TaskTypeEnum.JXRW.getType().equals(req.getTaskType())) {
            OperAccessTaskEntity taskEntity = new OperAccessTaskEntity();
            taskEntity.setId(req.getTaskId());
            taskEntity.setTicketId(req.getId());
            operAccessTaskClient.updateById(taskEntity);
        }
        if (TicketConstants.TaskTypeEnum.RCWH.getType().equals(req.getTaskType())) {
            OperMaintenanceTaskDTO dto = new OperMaintenanceTaskDTO();
            dto.setId(req.getTaskId());
            dto.setTicketId(req.getId());
            taskClient.doUpdateTaskById(dto);
        }
    }

    /**
     * Each condition is added only when its field is set, so an empty dto adds none. Code is
     * matched with like; company, members and work content are passed with explicit % signs. The
     * create time range is inclusive at both ends, and deptIds restricts createDept.
     */
    private LambdaQueryWrapper<WorkTicketInfoEntity> getQueryWrapper(WorkTicketInfoDto req) {
        LambdaQueryWrapper<WorkTicketInfoEntity> lqw = new LambdaQueryWrapper<>();
        if (Func.isNotBlank(req.getProcessInstanceId())) {
            lqw.eq(WorkTicketInfoEntity::getProcessInstanceId, req.getProcessInstanceId());
        }
        if (Func.isNotEmpty(req.getType())) {
            lqw.eq(WorkTicketInfoEntity::getType, req.getType());
        }
        if (Func.isNotEmpty(req.getTaskType())) {
            lqw.eq(WorkTicketInfoEntity::getTaskType, req.getTaskType());
        }
        if (Func.isNotEmpty(req.getCode())) {
            lqw.like(WorkTicketInfoEntity::getCode, req.getCode());
        }
        if (Func.isNotEmpty(req.getStatus())) {
            lqw.eq(BaseEntity::getStatus, req.getStatus());
        }
        if (Func.isNotEmpty(req.getCompany())) {
            lqw.like(WorkTicketInfoEntity::getCompany, "%".concat(req.getCompany()).concat("%"));
        }
        if (Func.isNotEmpty(req.getClassGroup())) {
            lqw.eq(WorkTicketInfoEntity::getClassGroup, req.getClassGroup());
        }
        if (Func.isNotEmpty(req.getTaskId())) {
            lqw.eq(WorkTicketInfoEntity::getTaskId, req.getTaskId());
        }
        if (Func.isNotEmpty(req.getClassGroup())) {
            lqw.eq(WorkTicketInfoEntity::getClassGroup, req.getClassGroup());
        }
        if (Func.isNotEmpty(req.getClassGroupMembers())) {
            lqw.like(WorkTicketInfoEntity::getClassGroupMembers, "%".concat(req.getClassGroupMembers()).concat("%"));
        }
        if (Func.isNotEmpty(req.getWorkContent())) {
            lqw.like(WorkTicketInfoEntity::getWorkContent, "%".concat(req.getWorkContent()).concat("%"));
        }
        if (Func.isNotEmpty(req.getSigner())) {
            lqw.eq(WorkTicketInfoEntity::getSigner, req.getSigner());
        }
        if (Func.isNotEmpty(req.getLicensor())) {
            lqw.eq(WorkTicketInfoEntity::getLicensor, req.getLicensor());
        }
        if (Func.isNotEmpty(req.getStartTime())) {
            lqw.ge(BaseEntity::getCreateTime, req.getStartTime());
        }
        if (Func.isNotEmpty(req.getEndTime())) {
            lqw.le(BaseEntity::getCreateTime, req.getEndTime());
        }
        if (!CollectionUtil.isEmpty(req.getDeptIds())) {
            lqw.in(BaseEntity::getCreateDept, req.getDeptIds());
        }
        return lqw;
    }

    /**
     * Starts the first-ticket workflow with the signer candidates of the caller's department as
     * signUserIds and the ticket id as taskId, using workTicket:task:<id> as business key and the
     * work content as name. The ticket must already be saved so its id exists; no signers or an
     * engine failure throws ServiceException.
     */
    @Override
    public BladeFlow startProcessInstance(String processDefinitionKey, WorkTicketInfoEntity workTicketInfoEntity) {
        //工作票签发人
        R<List<User>> listR = userClient.relationUserListByRoleAlias(tenantId, Long.parseLong(AuthUtil.getUser().getDeptId()), "signer");
        if (!listR.isSuccess() || CollectionUtil.isEmpty(listR.getData())) {
            throw new ServiceException("工作票签发人角色下未查询到相关人员");
        }
        // Same taskUser_ prefix and comma join as licenseUserIds in completeTask.
        String signUserIds = listR.getData().stream().map(user -> "taskUser_".concat(user.getId().toString())).collect(Collectors.joining(","));
        Map<String, Object> params = new HashMap<String, Object>(2) {{
            put("taskId", workTicketInfoEntity.getId());
            put("signUserIds", signUserIds);
        }};
        R<BladeFlow> r = flowClient.startProcessInstanceContainNameByKey(processDefinitionKey, "workTicket:task:" + workTicketInfoEntity.getId(), workTicketInfoEntity.getWorkContent(), params);
        if (!r.isSuccess()) {
            throw new ServiceException(r.getMsg());
        }
        return r.getData();
    }

    /**
     * Licenses an offline ticket: the caller must hold the licensor role in the ticket's creating
     * department, then the ticket moves to OFFLINE_LICENSE with the caller as licensor, now as
     * license time and the requested end time.
     */
    @Override
    public R licenseOfflineTicket(WorkTicketInfoDto req) {
        Long ticketId = req.getId();
        WorkTicketInfoEntity infoEntity = this.getById(ticketId);
        R<List<User>> listR = userClient.relationUserListByRoleAlias(tenantId, infoEntity.getCreateDept(), "licensor");
        if (!listR.isSuccess() || CollectionUtil.isEmpty(listR.getData())) {
            throw new ServiceException("工作票许可人角色下未查询到相关人员");
        }
        // distinct drops duplicate ids; contains compares Long values with equals, so the caller's
        // id matches by value.
        List<Long> userId = listR.getData().stream().map(BaseEntity::getId).distinct().collect(Collectors.toList());
        if (!userId.contains(AuthUtil.getUserId())) {
            throw new ServiceException("当前操作人没有许可人角色，无法执行该操作");
        }
        this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(BaseEntity::getStatus, TicketConstants.FirstWorkTicketFlowStatusEnum.OFFLINE_LICENSE.getStatus())
                .set(WorkTicketInfoEntity::getLicensor, AuthUtil.getUserId())
                .set(WorkTicketInfoEntity::getLicenseTime, LocalDateTime.now())
                .set(WorkTicketInfoEntity::getLicenseEndTime, req.getLicenseEndTime())
                .eq(BaseEntity::getId, ticketId));
        return R.success("操作成功");
    }

    @Override
    public R finishOfflineTicket(TicketAccessTaskDto ticketAccessTaskDto) {
        // The ticket id is read from the nested dto, and the ticket is moved to OFFLINE_END before
        // being re-read.
        WorkTicketInfoDto infoDto = ticketAccessTaskDto.getWorkTicketInfoDto();
        this.update(Wrappers.<WorkTicketInfoEntity>lambdaUpdate()
                .set(BaseEntity::getStatus, TicketConstants.FirstWorkTicketFlowStatusEnum.OFFLINE_END.getStatus())
                .eq(BaseEntity::getId, infoDto.getId()));
        WorkTicketInfoEntity infoEntity = this.getById(infoDto.getId());
        if (ObjectUtil.isEmpty(infoEntity.getTaskType())) {
            return R.success("操作成功");
        }
        return R.success("操作成功");
    }


    /**
     * Builds prefix-yyMM-NNN, where NNN is one more than the number of tickets created this month,
     * zero-padded to three digits. Example: 12 tickets this month give 013; with 999 already, the
     * number becomes 1000, since %03d only sets a minimum width.
     */
    @Override
    public String getWorkTicketCode() {
        String code = "";
        lock.lock();
        try {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyMM");
            YearMonth yearMonth = YearMonth.now();
            String tym = yearMonth.format(formatter);
            //按当月已有工作票数量顺延编号，当月首张为 001
            LocalDateTime date = LocalDateTime.now();
            // The month runs from the first day at 00:00:00 to the last day at 23:59:59, and ge
            // and le below apply both ends inclusively.
            LocalDateTime firstDay = date.with(TemporalAdjusters.firstDayOfMonth()).withHour(0).withMinute(0).withSecond(0);
            LocalDateTime lastDay = date.with(TemporalAdjusters.lastDayOfMonth()).withHour(23).withMinute(59).withSecond(59);
            log.info("当月第一天：{}；当月最后一天{}", firstDay, lastDay);
            // The month's rows are loaded only to be counted, so numbering stays unique only while
            // that count never shrinks between tickets.
            List<WorkTicketInfoEntity> infoEntityList = this.list(new LambdaQueryWrapper<WorkTicketInfoEntity>() {{
                ge(BaseEntity::getCreateTime, firstDay);
                le(BaseEntity::getCreateTime, lastDay);
            }});
            // The empty branch yields 001, the same value size + 1 gives, so both branches agree.
            if (CollectionUtil.isEmpty(infoEntityList)) {
                code = TicketConstants.TicketCodePreEnum.DQ_WORK.getPrefix()
                        .concat("-")
                        .concat(tym)
                        .concat("-")
                        .concat("001");
            } else {
                code = TicketConstants.TicketCodePreEnum.DQ_WORK.getPrefix()
                        .concat("-")
                        .concat(tym)
                        .concat("-")
                        .concat(String.format("%03d", infoEntityList.size() + 1));
            }
        } catch (Exception e) {
            // On any exception the stack trace is printed and code keeps its initial value.
            e.printStackTrace();
        } finally {
            // Each lock() here is matched by this unlock, which leaves any hold the thread already
            // had in place.
            lock.unlock();
        }
        return code;
    }

    /**
     * @param startDate
     * @param endDate
     * @param dept
     * @return com.galladex.hzims.vo.SafeCheckStatisticVO
     * @description: 工作票统计
     */
    @Override
    public SafeCheckStatisticVO getWorkTicketStatistic(String startDate, String endDate, Long dept) {
        // Delegates to the mapper's statistics query with the arguments unchanged.
        return baseMapper.getWorkTicketStatistic(startDate, endDate, dept);
    }


    @Override
    public R<Map<String, Object>> verificationRole(Long deptId, String roleAliasArray) {
        /**结果格式 flag->true false message->失败原因*/
        Map<String, Object> result = new HashedMap(2);
        // Checks each comma-separated role alias for at least one user in deptId under the
        // configured tenant. flag is false if any alias fails, and message lists the failing
        // aliases as a JSON array. Example: signer,licensor with no licensor users gives flag
        // false and a message naming ["licensor"].
        List<String> failRoleAliasList = Lists.newArrayList();
        // AtomicBoolean lets the lambda below change the flag, since captured locals must be
        // effectively final.
        AtomicBoolean flag = new AtomicBoolean(true);
        // Aliases are not trimmed, so "signer, licensor" looks up " licensor" with a leading
        // space; an empty input still gives one lookup with an empty alias.
        Arrays.stream(roleAliasArray.split(",")).forEach(roleAlias -> {
            R<List<User>> listR = userClient.relationUserListByRoleAlias(tenantId, deptId, roleAlias);
            if (!listR.isSuccess() || ObjectUtil.isEmpty(listR.getData())) {
                failRoleAliasList.add(roleAlias);
                flag.set(false);
            }
        });
        result.put("flag", flag.get());
        // message is present only when a lookup failed; on success the map holds just flag.
        if (CollectionUtil.isNotEmpty(failRoleAliasList)) {
            result.put("message", "验证失败，获取".concat(JSON.toJSONString(failRoleAliasList)).concat("角色下的人员失败"));
        }
        return R.data(result);
    }

}
