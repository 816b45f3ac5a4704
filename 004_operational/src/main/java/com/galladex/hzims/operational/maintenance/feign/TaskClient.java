/*
 * Serves internal endpoints under /feign/maintenance/task that other services call to change a
 * maintenance task's state. updateTaskStatus branches on the incoming DTO. A delay request updates
 * the task's delay fields and moves its entry in a Redis sorted set of end-time reminders. Status
 * 3 instead finds the disposer's current workflow task and completes it through the service.
 * executeTask builds the same completion from a stored task, and doUpdateTaskById copies a DTO
 * onto the entity, optionally clearing its ticket first.
 */
package com.galladex.hzims.operational.maintenance.feign;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.dto.TaskFlowDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springblade.flow.core.entity.BladeFlow;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 日常维护接口
 */
@Slf4j
@RestController
@AllArgsConstructor
@RequestMapping("/feign/maintenance/task")
public class TaskClient implements ITaskClient {

    /**
     * Sorted-set key whose members are task entities and whose scores are end times in epoch
     * seconds at UTC+8. A score range up to some time therefore returns the tasks due by then.
     */
    private static final String REMIND_TASK_END_LIST = "hzims:operation:maintenance:remind:end:tasks";

    /**
     * 检修业务
     */
    private final IOperMaintenanceTaskService taskService;
    private final RedisTemplate redisTemplate;

    /***
     * 用于完成工作流任务
     */
    private final IFlowClient flowClient;

    @PostMapping("/updateTaskStatus")
    public R updateTaskStatus(@RequestBody TaskFlowDTO taskFlowDTO) {
        log.info("日常维护内容为：{}", JSONObject.toJSONString(taskFlowDTO));
        OperMaintenanceTaskDTO taskDTO = taskFlowDTO.getTaskDTO();
        ComleteTask comleteTask = taskFlowDTO.getComleteTask();
        // The stored task supplies disposeTime, hours, disposer and process instance id; the DTO
        // supplies the requested new values.
        OperMaintenanceTaskEntity maintenanceTaskEntity = taskService.getById(taskDTO.getId());
        //延迟
        if (Func.isNotEmpty(taskDTO.getDelayStatus()) && taskDTO.getDelayStatus() == 1) {
            // The stored java.util.Date is read in the system zone, and the task's hours are added
            // to get its original end. For example, dispose at 08:00 with hours 4 gives 12:00,
            // scored as 12:00 at +8.
            Instant instant = maintenanceTaskEntity.getDisposeTime().toInstant();
            ZoneId zoneId = ZoneId.systemDefault();
            LocalDateTime disposeTime = instant.atZone(zoneId).toLocalDateTime();
            // Loads every reminder scored from 0 up to that original end; these are the entries
            // that may hold this task's old reminder.
            Set<OperMaintenanceTaskEntity> taskEntitySet = redisTemplate.opsForZSet().rangeByScore(REMIND_TASK_END_LIST, 0, disposeTime.plusHours(maintenanceTaskEntity.getHours()).toEpochSecond(ZoneOffset.of("+8")));
            //更新任务
            LambdaUpdateWrapper<OperMaintenanceTaskEntity> updateWrapper = new LambdaUpdateWrapper<>();
            updateWrapper.set(OperMaintenanceTaskEntity::getDelayStatus, taskDTO.getDelayStatus());
            updateWrapper.set(OperMaintenanceTaskEntity::getDelayDate, taskDTO.getDelayDate());
            updateWrapper.set(OperMaintenanceTaskEntity::getPlanEndTime, taskDTO.getPlanEndTime());
            // Only the three delay-related columns are written, and only for the row with this id.
            updateWrapper.eq(BaseEntity::getId, taskDTO.getId());
            taskService.update(updateWrapper);

            /**
             * 删除原（暂停）任务延迟顺延死信
             */
            if (CollectionUtil.isNotEmpty(taskEntitySet)) {
                taskEntitySet.forEach(operMaintenanceTaskEntity -> {
                    // Entries are matched by id rather than by whole-object equality, since the
                    // stored member's other fields may differ.
                    if (taskDTO.getId().equals(operMaintenanceTaskEntity.getId())) {
                        //保存本次执行任务延迟顺延死信
                        redisTemplate.opsForZSet().remove(REMIND_TASK_END_LIST, operMaintenanceTaskEntity);
                        // Re-adds the entity loaded before the update, now scored by the new
                        // planEndTime at +8.
                        redisTemplate.opsForZSet().add(REMIND_TASK_END_LIST, maintenanceTaskEntity, taskDTO.getPlanEndTime().toEpochSecond(ZoneOffset.of("+8")));
                    }
                });
            }
        }
        //完成检修任务
        else if (Func.isNotEmpty(taskDTO.getStatus()) && 3 == taskDTO.getStatus()) {
            log.info("==========进入检修任务执行任务==========");
            // Builds the candidate id as "taskUser_" plus the disposer; disposer 42 gives
            // "taskUser_42".
            String taskUser = StringUtil.format("{}_{}", "taskUser", maintenanceTaskEntity.getDisposer());
            //根据流程实例id和候选人id获取当前工作流任务
            R<BladeFlow> bladeFlowR = flowClient.getTaskByProcessInstanceIdAndUserId(maintenanceTaskEntity.getProcessInstanceId(), taskUser);
            // Throws ServiceException if the lookup fails or finds no task, so completeTask never
            // runs without a workflow task id.
            if (!bladeFlowR.isSuccess() || ObjectUtil.isEmpty(bladeFlowR.getData()))
                throw new ServiceException("获取检修任务工作流任务失败");
            // The process instance and task id come from the stored task and the lookup, replacing
            // whatever the caller sent.
            comleteTask.setProcessInstanceId(maintenanceTaskEntity.getProcessInstanceId());
            comleteTask.setTaskId(bladeFlowR.getData().getTaskId());
            taskDTO.setCreateDept(maintenanceTaskEntity.getCreateDept());
            comleteTask.setProcessInstanceId(maintenanceTaskEntity.getProcessInstanceId());
            log.info("工作流对象为：{}", JSONObject.toJSONString(comleteTask));
            // Passes the DTO and the filled completion to the service, which finishes the workflow
            // task.
            taskService.completeTask(taskDTO, comleteTask);
        }
        return R.success("操作成功！");
    }

    /**
     * 执行任务 更新检修工单
     *
     * @param actHours
     * @return: org.springblade.core.tool.api.R
     */
    public R executeTask(@RequestParam Long taskId, @RequestParam Integer actHours) {
        OperMaintenanceTaskEntity maintenanceTaskEntity = taskService.getById(taskId);
        // Status 3 and actual hours are set only in memory; they reach the service through the DTO
        // copy below.
        maintenanceTaskEntity.setStatus(3);
        maintenanceTaskEntity.setActHours(actHours);
        OperMaintenanceTaskDTO taskDTO = BeanUtil.copy(maintenanceTaskEntity, OperMaintenanceTaskDTO.class);
        ComleteTask comleteTask = new ComleteTask();
        comleteTask.setProcessInstanceId(maintenanceTaskEntity.getProcessInstanceId());
        // Fixed approval values: flag ok, pass true, with a standard comment.
        comleteTask.setFlag("ok");
        comleteTask.setPass(true);
        comleteTask.setComment("执行完成");
        String taskUser = StringUtil.format("{}_{}", "taskUser", maintenanceTaskEntity.getDisposer());
        //根据流程实例id和候选人id获取当前工作流任务
        R<BladeFlow> bladeFlowR = flowClient.getTaskByProcessInstanceIdAndUserId(maintenanceTaskEntity.getProcessInstanceId(), taskUser);
        if (!bladeFlowR.isSuccess() || ObjectUtil.isEmpty(bladeFlowR.getData()))
            throw new ServiceException("获取检修任务工作流任务失败");
        // Uses the task id found for the disposer's candidate id, following the same lookup rule
        // as updateTaskStatus.
        comleteTask.setTaskId(bladeFlowR.getData().getTaskId());
        taskService.completeTask(taskDTO, comleteTask);
        return R.success("操作成功");
    }

    /**
     * 功能描述:更新检修任务
     *
     * @param taskDTO
     */
    @PostMapping("/doUpdateTaskById")
    public R doUpdateTaskById(@RequestBody OperMaintenanceTaskDTO taskDTO) {
        log.info("日常维护内容为：{}", JSONObject.toJSONString(taskDTO));
        // The copy is made first, so the entity carries every DTO field for the final update.
        OperMaintenanceTaskEntity entity = BeanUtil.copy(taskDTO, OperMaintenanceTaskEntity.class);
        //置空工单信息
        if (ObjectUtil.isNotEmpty(taskDTO.getInvalid()) && taskDTO.getInvalid()) {
            taskService.update(Wrappers.<OperMaintenanceTaskEntity>lambdaUpdate()
                    .set(OperMaintenanceTaskEntity::getTicketId, null)
                    .eq(OperMaintenanceTaskEntity::getId, taskDTO.getId()));
        }
        // Writes the remaining non-null fields by id, and R.status turns the boolean into the
        // response.
        return R.status(taskService.updateById(entity));
    }

}
