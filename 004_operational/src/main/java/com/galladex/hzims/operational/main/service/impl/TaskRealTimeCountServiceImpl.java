/*
 * Builds the real-time totals for the current day. It covers maintenance and access tasks from
 * local queries, inspection tasks from a remote client, the on-duty group, and the number of
 * defects raised during the current duty period. getRealTimeDataCount drives the three private
 * fill methods in turn, each writing counts and lists into the DTO it is handed, then attaches the
 * results. Maintenance tasks are matched on dispose time and access tasks on planned start time,
 * each against today's date as text.
 */
package com.galladex.hzims.operational.main.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.operational.defect.entity.OperDefectEntity;
import com.galladex.hzims.operational.defect.service.IOperDefectService;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.duty.vo.DutyMainInfoVo;
import com.galladex.hzims.operational.main.dto.AccessTaskCountDto;
import com.galladex.hzims.operational.main.dto.InspectTaskCountDto;
import com.galladex.hzims.operational.main.dto.MaintenanceTaskCountDto;
import com.galladex.hzims.operational.main.dto.TaskCountDto;
import com.galladex.hzims.operational.main.service.ITaskRealTimeCountService;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzinfo.inspect.task.entity.TaskEntity;
import com.galladex.hzinfo.inspect.task.feign.IInspectTaskReportClient;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.stereotype.Service;

/**
 * @Description 实时数据总数
 */
@AllArgsConstructor
@Service
public class TaskRealTimeCountServiceImpl implements ITaskRealTimeCountService {
    private static final Logger log = LoggerFactory.getLogger(TaskRealTimeCountServiceImpl.class);
    private final IOperMaintenanceTaskService maintenanceTaskService;
    /**
     * This remote client returns inspection task lists already split by bucket, so no filtering is
     * done here for inspections.
     */
    private final IInspectTaskReportClient inspectTaskClinet;
    private final IOperAccessTaskService accessTaskService;
    private final IImsDutyMainService dutyMainService;
    private final IOperDefectService operDefectService;

    /**
     * 获取维修任务、巡检任务、准入任务实时数据
     *
     * @return
     */
    @Override
    public TaskCountDto getRealTimeDataCount() {
        TaskCountDto taskCountDto = new TaskCountDto();
        // Fetched before the try block, so a failure here propagates to the caller instead of
        // being logged.
        final List<DutyMainInfoVo> dutyMainInfoVos = dutyMainService.getDutyDurationDate();
        try {
            // The three sub-DTOs are filled first and attached together afterwards. If any fill
            // method throws, none of them reaches the result, though the TaskCountDto is still
            // returned.
            MaintenanceTaskCountDto maintenanceDto = new MaintenanceTaskCountDto();
            //获取维修任务
            getMaintenanceTaskCount(maintenanceDto);
            InspectTaskCountDto inspectDto = new InspectTaskCountDto();
            //获取巡检任务
            getInspectTaskCount(inspectDto);
            AccessTaskCountDto accessDto = new AccessTaskCountDto();
            //准入任务
            getAccessTaskCount(accessDto);
            taskCountDto.setMaintenanceTaskCountDto(maintenanceDto);
            taskCountDto.setInspectTaskCountDto(inspectDto);
            taskCountDto.setAccessTaskCountDto(accessDto);
            // This is set after the three task DTOs, so it is skipped whenever an earlier step
            // throws.
            taskCountDto.setDuty(dutyMainService.getTheManinGroup());
            if (CollectionUtil.isNotEmpty(dutyMainInfoVos)) {
                // Only the first duty period in the list is used; with no periods the defect count
                // is never set.
                DutyMainInfoVo infoVo = dutyMainInfoVos.get(0);
                final LocalDateTime startTime = infoVo.getStartDate();
                final LocalDateTime endTime = infoVo.getEndDate();
                //缺陷
                final List<OperDefectEntity> defectEntityList = operDefectService.list(
                        Wrappers.<OperDefectEntity>lambdaQuery()
                                .ge(OperDefectEntity::getCreateTime, startTime)
                                .le(OperDefectEntity::getCreateTime, endTime));
                // Both bounds are inclusive (ge and le), so a defect created exactly at the duty's
                // start or end is counted. The matching rows are loaded and their size taken.
                taskCountDto.setDefectCount(defectEntityList.size());
            }
        } catch (Exception e) {
            // Any exception from the queries or remote calls stops the remaining steps and is only
            // logged; the method still returns normally.
            log.error(e.toString(), e.getMessage());
        }
        return taskCountDto;
    }

    /**
     * 维修
     *
     * @param dto
     */
    private void getMaintenanceTaskCount(MaintenanceTaskCountDto dto) {
        /******************************维修**************************************************/
        //待接收
        final List<OperMaintenanceTaskEntity> toRecipients = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            eq(OperMaintenanceTaskEntity::getStatus, 1);
            // like wraps the formatted date in % on both sides, so it matches any dispose time
            // whose text contains today's year-month-day, including a full date-time on that day.
            like(OperMaintenanceTaskEntity::getDisposeTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
        }});

        // Each bucket sets its count and list only when non-empty, leaving the DTO's defaults
        // otherwise.
        if (CollectionUtil.isNotEmpty(toRecipients)) {
            dto.setToRecipientCount(toRecipients.size());
            dto.setToRecipientCountList(toRecipients);
        }
        //执行中
        final List<OperMaintenanceTaskEntity> executorys = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            like(OperMaintenanceTaskEntity::getDisposeTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
            // The OR group is nested so the date filter applies to all of statuses 2, 3 and 4.
            // Flattened, status 3 and 4 rows from other days would match too.
            and(n -> n.eq(OperMaintenanceTaskEntity::getStatus, 2)
                    .or().eq(OperMaintenanceTaskEntity::getStatus, 3)
                    .or().eq(OperMaintenanceTaskEntity::getStatus, 4));
        }});
        if (CollectionUtil.isNotEmpty(executorys)) {
            dto.setExecutoryCount(executorys.size());
            dto.setExecutoryCountList(executorys);
        }
        // 已完成
        final List<OperMaintenanceTaskEntity> executeds = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            eq(OperMaintenanceTaskEntity::getStatus, 5);
            like(OperMaintenanceTaskEntity::getDisposeTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
        }});
        if (CollectionUtil.isNotEmpty(executeds)) {
            dto.setExecutedCount(executeds.size());
            dto.setExecutedCountList(executeds);
        }
        //日常总数
        final List<OperMaintenanceTaskEntity> adyAll = maintenanceTaskService.list(new LambdaQueryWrapper<OperMaintenanceTaskEntity>() {{
            // There is no status filter, so this counts every task for the day. With 2 rows at
            // status 1, 3 at statuses 2 to 4, 1 at status 5 and no others, the total is 6. Rows
            // with any other status make it exceed the sum of the three buckets.
            like(OperMaintenanceTaskEntity::getDisposeTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
        }});
        if (CollectionUtil.isNotEmpty(adyAll)) {
            dto.setDayAllCount(adyAll.size());
            dto.setDayAllCountList(adyAll);
        }
    }

    /**
     * 巡检
     *
     * @param dto
     */
    private void getInspectTaskCount(InspectTaskCountDto dto) {
        //待接收
        final List<TaskEntity> toRecipients = inspectTaskClinet.toReceives();
        // The client's lists are used as returned, and a null or empty list leaves that bucket
        // unset, the same rule as for the local queries.
        if (CollectionUtil.isNotEmpty(toRecipients)) {
            dto.setToRecipientCount(toRecipients.size());
            dto.setToRecipientCountList(toRecipients);
        }
        //执行中
        final List<TaskEntity> executorys = inspectTaskClinet.executorys();
        if (CollectionUtil.isNotEmpty(executorys)) {
            dto.setExecutoryCount(executorys.size());
            dto.setExecutoryCountList(executorys);
        }
        // 已完成
        final List<TaskEntity> executeds = inspectTaskClinet.executeds();
        if (CollectionUtil.isNotEmpty(executeds)) {
            dto.setExecutedCount(executeds.size());
            dto.setExecutedCountList(executeds);
        }
        //日常总数
        final List<TaskEntity> adyAll = inspectTaskClinet.dayAll();
        if (CollectionUtil.isNotEmpty(adyAll)) {
            dto.setDayAllCount(adyAll.size());
            dto.setDayAllCountList(adyAll);
        }
    }

    /**
     * 准入
     *
     * @param dto
     */
    private void getAccessTaskCount(final AccessTaskCountDto dto) {
        //执行中
        final List<OperAccessTaskEntity> executorys = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
            // Access tasks have no waiting-to-receive bucket. Open work is statuses 1 to 3,
            // grouped in parentheses so the planned-start date filter covers all three.
            like(OperAccessTaskEntity::getPlanStartTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
            and(n -> n.eq(OperAccessTaskEntity::getStatus, 1)
                    .or().eq(OperAccessTaskEntity::getStatus, 2)
                    .or().eq(OperAccessTaskEntity::getStatus, 3));
        }});
        if (CollectionUtil.isNotEmpty(executorys)) {
            dto.setExecutoryCount(executorys.size());
            dto.setExecutoryCountList(executorys);
        }
        // 已完成
        final List<OperAccessTaskEntity> executeds = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
            // Status 4 is the one value outside the open group, matched on the same planned-start
            // date.
            eq(OperAccessTaskEntity::getStatus, 4);
            like(OperAccessTaskEntity::getPlanStartTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
        }});
        if (CollectionUtil.isNotEmpty(executeds)) {
            dto.setExecutedCount(executeds.size());
            dto.setExecutedCountList(executeds);
        }
        //日常总数
        final List<OperAccessTaskEntity> adyAll = accessTaskService.list(new LambdaQueryWrapper<OperAccessTaskEntity>() {{
            // As for maintenance, the access day total has no status filter and so includes every
            // status.
            like(OperAccessTaskEntity::getPlanStartTime, DateUtil.format(new Date(), "yyyy-MM-dd"));
        }});
        if (CollectionUtil.isNotEmpty(adyAll)) {
            dto.setDayAllCount(adyAll.size());
            dto.setDayAllCountList(adyAll);
        }
    }
}
