/*
 * Turns the maintenance plans due on one day into maintenance tasks, as an XXL-JOB handler.
 * execute loads that day's plans across tenants and feeds them, in pages of 1000, to
 * generateTaskByPlan, which makes one task per equipment code. fillTask fills and saves each task;
 * in duty mode it takes the disposers from the duty roster. It then queues the task in two Redis
 * sorted sets, starts a workflow instance for it and stamps the plan's createTaskTime.
 * MaintenanceTaskPushMsg reads the first sorted set to send start reminders.
 */
package com.galladex.hzims.operational.maintenance.scheduled;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.galladex.hzims.equipment.feign.IEmInfoClient;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyMainService;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.mapper.OperMaintenancePlanMapper;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.lang.StringUtils;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.DateUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Component
@RequiredArgsConstructor
public class MaintenanceTaskCreateTask {

    private final IFlowClient flowClient;
    private final OperMaintenancePlanMapper planMapper;
    private final IOperMaintenanceTaskService taskService;
    private final IImsDutyMainService mainService;
    private final RedisTemplate redisTemplate;
    private final IEmInfoClient emInfoClient;

    /**
     * Redis sorted-set key for tasks scored by dispose time; MaintenanceTaskPushMsg reads the same
     * property.
     */
    @Value("${hzims.operation.task.templateCode.maintenance.taskDispose}")
    private String maintenanceTaskKey;

    /**
     * Sorted-set key for the same tasks scored by their planned end time.
     */
    final static String REMIND_TASK_END_LIST = "hzims:operation:maintenance:remind:end:tasks";

    /**
     * Propagation NOT_SUPPORTED suspends any surrounding transaction, so the job as a whole does
     * not run as one transactional unit.
     */
    @XxlJob("maintenanceTaskCreateHandler")
    @Transactional(propagation = Propagation.NOT_SUPPORTED)
    public ReturnT<String> execute(String param) throws Exception {
        log.info("maintenanceTaskCreateHandler start....................................................................................");
        Date startDate = StringUtil.isNotBlank(param) ?
                DateUtil.parse(param, "yyyy-MM-dd") :
                DateUtil.parse(DateUtil.formatDate(DateUtil.now()), "yyyy-MM-dd");

        // endDate is the next midnight, so the query window spans one calendar day.
        Date endDate = DateUtil.parse(DateUtil.formatDate(DateUtil.plusDays(startDate, 1)), "yyyy-MM-dd");

        List<OperMaintenancePlanEntity> planEntities =
                planMapper.selectListIgnoreTenantId(startDate, endDate);

        // Processes plans in slices of 1000, pausing one second after each slice. For 2500 plans
        // the slices are [0,1000), [1000,2000) and [2000,2500); the condition page++ * size
        // compares 1000, 2000 and then 3000 against 2500. An empty list still runs one empty pass
        // and one pause.
        int page = 1;
        int size = 1000;
        do {
            int startIndex = (page - 1) * size;
            int endIndex = page * size < planEntities.size() ? (page * size) : planEntities.size();
            System.out.println(String.format("startIndex:%s, endIndex:%s", startIndex, endIndex));
            for (int i = startIndex; i < endIndex; i++) {
                generateTaskByPlan(planEntities.get(i));
            }
            Thread.sleep(1000);
        } while (page++ * size < planEntities.size());

        log.info("maintenanceTaskCreateHandler end....................................................................................");
        return new ReturnT<String>("SUCCESS");
    }

    /**
     * All tasks for one plan reuse the same copied entity, and only emCode changes between them.
     * Codes are split on commas without trimming.
     */
    public void generateTaskByPlan(OperMaintenancePlanEntity planEntity) {
        OperMaintenanceTaskEntity taskEntity = BeanUtil.copy(planEntity, OperMaintenanceTaskEntity.class);

        // 维护对象如果含有多个设备Code时，则为每个设备都创建一个任务
        if (StringUtil.isNotBlank(planEntity.getEmCode())) {
            List<String> emCodeList = Arrays.asList(planEntity.getEmCode().split(","));
            for (String emCode : emCodeList) {
                taskEntity.setEmCode(emCode);
                fillTask(taskEntity, planEntity);
            }
        } else {
            fillTask(taskEntity, planEntity);
        }
    }

    /**
     * 填充任务
     *
     * @param taskEntity
     * @param planEntity
     */
    private void fillTask(OperMaintenanceTaskEntity taskEntity, OperMaintenancePlanEntity planEntity) {
        // The id must be cleared because the entity is shared across equipment codes; each save
        // then inserts a new row.
        taskEntity.setId(null);
        taskEntity.setCreateTime(DateUtil.now());
        taskEntity.setUpdateTime(DateUtil.now());
        taskEntity.setPlanId(planEntity.getId());
        // Each task gets its own random UUID as its code.
        taskEntity.setTaskCode(UUID.randomUUID().toString());
        if (taskEntity.getRefLibraryId() != 0L) {
            taskEntity.setCreateTime(DateUtil.now());
        }

        // The disposer is copied from the plan as a string; in duty mode it is replaced below.
        taskEntity.setDisposer(planEntity.getDisposer() == null ? null : planEntity.getDisposer().toString());
        Instant instant = taskEntity.getDisposeTime().toInstant();
        ZoneId zoneId = ZoneId.systemDefault();
        // disposeTime is read in the system default zone. planEndTime is that time plus hours, so
        // 08:00 with hours 4 gives 12:00.
        LocalDateTime disposeTime = instant.atZone(zoneId).toLocalDateTime();

        taskEntity.setPlanEndTime(disposeTime.plusHours(taskEntity.getHours()));

        // 将维护任务和排班关联
//       获取当前日期的值班信息
        //如果是排班 那么获取当前值班信息
        if (ObjectUtil.isNotEmpty(planEntity.getMaintenanceModel()) &&
                planEntity.getMaintenanceModel() == 2) {
            // Model 2 takes its disposers from the duty record that matches the dispose date and
            // the plan's duty class.
            ImsDutyMainEntity entity = mainService.getOne(new LambdaQueryWrapper<ImsDutyMainEntity>() {
                {
                    eq(ImsDutyMainEntity::getDutyDate, DateUtil.format(disposeTime, "yyyy-MM-dd"));
                    eq(ImsDutyMainEntity::getClassId, planEntity.getImsDutyClassId());
                }
            });
//            如果没有得到值班信息，将记录错误日志，及时修改
            if (!ObjectUtil.isNotEmpty(entity) || !StringUtils.isNotEmpty(entity.getDutyPersonIds())) {

                // Without a duty record or duty person ids, the task is neither saved nor queued
                // and the plan keeps its old createTaskTime; the miss is only written to the job
                // log.
                XxlJobLogger.log("计划ID为：{}未查询到排班记录", planEntity.getId());
                return;

            }
            String userId = entity.getDutyPersonIds();
            // Duty person ids are '^'-separated and become comma-separated, so 12^34 becomes
            // 12,34, the form that startProcessInstance splits.
            taskEntity.setDisposer(userId.replaceAll("\\^", ","));
        }


        // The save must come before the workflow call, because that call uses the task id.
        taskService.save(taskEntity);

        // 将任务存储到redis中
        redisTemplate.opsForZSet().add(maintenanceTaskKey, taskEntity,
                disposeTime.toEpochSecond(ZoneOffset.of("+8")));
        // Both scores are epoch seconds at UTC+8, the same offset MaintenanceTaskPushMsg uses for
        // its window. The first set drives start reminders; this one is keyed by planned end.
        redisTemplate.opsForZSet().add(REMIND_TASK_END_LIST,
                taskEntity,
                taskEntity.getPlanEndTime().toEpochSecond(ZoneOffset.of("+8")));

        // Starts the workflow and stores its instance id through a second update of the saved
        // task.
        String processInstanceId = startProcessInstance(planEntity.getProcDefId(), taskEntity);
        taskEntity.setProcessInstanceId(processInstanceId);
        taskService.updateById(taskEntity);

        // The plan is stamped only after its task and workflow instance exist.
        planEntity.setCreateTaskTime(DateUtil.now());
        planMapper.updateById(planEntity);
    }

    /**
     * 调用工作流服务
     *
     * @param processDefinitionKey
     */
    private String startProcessInstance(String processDefinitionKey, OperMaintenanceTaskEntity taskEntity) {
        // initUserIds prefixes each non-blank disposer id, so 12,34 becomes
        // taskUser_12,taskUser_34.
        Map<String, Object> params = new HashMap<String, Object>() {
            {
                put("taskId", taskEntity.getId());
                // 拆分用户id并进行拼接
                String userId = taskEntity.getDisposer();
                List<String> userIdList = Stream.of(userId.split(",")).collect(Collectors.toList());
                String taskUsers = userIdList.stream().filter(o -> StringUtils.isNotBlank(o))
                        .map(s -> "taskUser_".concat(s))
                        .collect(Collectors.joining(","));

                put("initUserIds", taskUsers);

            }
        };
        // The business key is maintenance:task: plus the task id, and the task title names the
        // instance.
        return flowClient.startProcessInstanceContainNameByKey(processDefinitionKey, "maintenance:task:" + taskEntity.getId(),
                taskEntity.getTitle(), params).getData().getProcessInstanceId();
    }

}
