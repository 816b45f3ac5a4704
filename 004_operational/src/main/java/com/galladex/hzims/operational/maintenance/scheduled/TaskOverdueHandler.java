/*
 * Scheduled XXL-JOB handler that treats a Redis sorted set as a queue of maintenance tasks keyed
 * by end time. For each task whose end time has passed, a background thread sets status 6, deletes
 * the task's workflow instance and updates its linked work ticket. A task leaves the set only
 * after every step for it succeeds, so failed tasks are retried on the next run.
 */
package com.galladex.hzims.operational.maintenance.scheduled;

import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.ticket.workTicket.feign.ITicketInfoClient;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.flow.core.feign.IFlowClient;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@AllArgsConstructor
public class TaskOverdueHandler {

    private final RedisTemplate redisTemplate;

    private final IOperMaintenanceTaskService taskService;

    private final IFlowClient flowClient;

    private final ITicketInfoClient ticketInfoClient;

    @XxlJob("maintenanceTaskOverdueHandler")
    public ReturnT<String> execute(String param) throws Exception {
        // Scores are epoch seconds at UTC+8, so the range 0 to now returns each queued task whose
        // end time has passed: one scored an hour ago is included, one scored tomorrow is not.
        Set<OperMaintenanceTaskEntity> taskEntitySet = redisTemplate.opsForZSet().rangeByScore("hzims:operation:maintenance:remind:end:tasks", 0.0, LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8")));
        if (CollectionUtil.isNotEmpty(taskEntitySet)) {
            // A new single-thread executor runs the loop off the job thread. Shutdown only refuses
            // new work, so the job returns SUCCESS before the tasks are processed.
            ExecutorService executorService = Executors.newSingleThreadExecutor();
            executorService.execute(() -> {
                taskEntitySet.forEach(operMaintenanceTaskEntity -> {
                    try {
                    // Status is read from the database, not from the cached Redis copy. Status 5
                    // tasks are skipped, and because removal happens only inside the branch, they
                    // stay in the set.
                    OperMaintenanceTaskEntity taskEntity = taskService.getById(operMaintenanceTaskEntity.getId());
                    //状态为5的任务不再标记为逾期
                    if (5 != taskEntity.getStatus()){
                        XxlJobLogger.log("开始执行id为{}的任务", Optional.ofNullable(operMaintenanceTaskEntity.getId()).orElse(0L));
                        LambdaUpdateWrapper<OperMaintenanceTaskEntity> updateWrapper = new LambdaUpdateWrapper<>();
                        updateWrapper.set(BaseEntity::getStatus, 6);
                        updateWrapper.eq(BaseEntity::getId, operMaintenanceTaskEntity.getId());
                        // Status is written before the workflow and ticket calls. If either call
                        // fails, the task keeps status 6, stays queued, and the whole sequence
                        // runs again next time.
                        taskService.update(updateWrapper);
                        //删除任务关联工作流
                        if (Func.isNotEmpty(taskEntity.getProcessInstanceId())) {
                            R delFlowResult = flowClient.delProcessInstanceById(taskEntity.getProcessInstanceId(), "该日常维护任务已逾期，删除工作流");
                            if (!delFlowResult.isSuccess()) {
                                XxlJobLogger.log(delFlowResult.getMsg());
                                throw new ServiceException(delFlowResult.getMsg());
                            }
                        }
                        if (Func.isNotEmpty(taskEntity.getTicketId())) {
                            //检修工作票处理逾期未开工
                            XxlJobLogger.log("开始处理逾期工作票");
                            R<Boolean> ticketSaveResult = ticketInfoClient.updateUndoneStatus(taskEntity.getTicketId());
                            if (!ticketSaveResult.isSuccess()) {
                                XxlJobLogger.log("处理逾期工作票失败");
                                throw new ServiceException(ticketSaveResult.getMsg());
                            }
                        }
                        // Removal matches the serialized member, so it uses the same object that
                        // was read from the set.
                        redisTemplate.opsForZSet().remove("hzims:operation:maintenance:remind:end:tasks", operMaintenanceTaskEntity);
                    }
                    } catch (Exception e) {
                        // Catching per task keeps one failure from stopping the rest of the batch.
                        log.error("处理id为{}的逾期任务失败", operMaintenanceTaskEntity.getId(), e);
                        XxlJobLogger.log("处理id为{}的逾期任务失败：{}", operMaintenanceTaskEntity.getId(), e.getMessage());
                    }

                });
            });
            executorService.shutdown();
        } else {
            XxlJobLogger.log("无提醒任务！");
        }
        return new ReturnT<String>("SUCCESS");
    }
}
