/*
 * Scheduled job that pauses access tasks whose deadline has passed. Due tasks are read from a
 * Redis sorted set scored in epoch seconds, and each is reloaded from the database. A task not yet
 * ended is marked paused, its workflow instance is deleted and, if it has a ticket, the ticket is
 * marked undone through a remote client. A failed remote call throws out of this @Transactional
 * method, whose rollbackFor covers every exception.
 */
package com.galladex.hzims.operational.access.schedule;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.operational.access.service.IOperAccessTaskService;
import com.galladex.hzims.ticket.workTicket.feign.ITicketInfoClient;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Set;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.feign.IFlowClient;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Transactional;

@Slf4j
@Component
@RequiredArgsConstructor
public class AccessTaskMonitor {
    private final RedisTemplate redisTemplate;
    private final IOperAccessTaskService taskService;
    private final ITicketInfoClient ticketInfoClient;
    private final IFlowClient flowClient;

    /**
     * Redis key of the sorted set of due tasks, taken from configuration.
     */
    @Value("${hzims.operation.access.task-key}")
    private String taskKey;

    @XxlJob(value = "accessTaskUndoneHandle")
    @Transactional(rollbackFor = Exception.class)
    public ReturnT<String> execute(String param) throws Exception {
        // Members scored from 0 up to the current epoch second, computed at UTC+8, are due; a task
        // scored 1700000000 is picked once now reaches that second.
        Set<OperAccessTaskEntity> taskEntityList = redisTemplate.opsForZSet().rangeByScore(taskKey, 0, LocalDateTime.now().toEpochSecond(ZoneOffset.of("+8")));
        if (CollectionUtil.isNotEmpty(taskEntityList)) {
            taskEntityList.forEach(entity -> {
                // The Redis copy may be stale, so the current row is reloaded by id; if it no
                // longer exists, only the Redis entry is dropped.
                OperAccessTaskEntity operAccessTaskEntity = taskService.getById(entity.getId());
                if (ObjectUtil.isNotEmpty(operAccessTaskEntity)) {
                    synchronized (operAccessTaskEntity) {
                        //如果检修任务不是已结束状态(4)则暂停流程
                        if (4 != operAccessTaskEntity.getStatus()) {
                            //检修状态为暂停(5)
                            operAccessTaskEntity.setStatus(5);
                            taskService.updateById(operAccessTaskEntity);
                            //结束检修任务的工作流程,不走终止流程
                            R delFlowResult = flowClient.delProcessInstanceById(operAccessTaskEntity.getProcessInstanceId(), "检修任务已逾期，暂停工作流任务");
                            // Throwing here leaves the forEach before the removal below, so this
                            // entry and any not yet visited stay in the set for the next run.
                            if (!delFlowResult.isSuccess()) {
                                XxlJobLogger.log("检修任务工作流结束失败,工作流ID为：{}", operAccessTaskEntity.getProcessInstanceId());
                                throw new ServiceException(delFlowResult.getMsg());
                            }
                            // Only tasks linked to a ticket need the ticket marked undone.
                            if (Func.isNotEmpty(operAccessTaskEntity.getTicketId())) {
                                XxlJobLogger.log("开始删除两票流程");
                                R<Boolean> ticketSaveResult = ticketInfoClient.updateUndoneStatus(operAccessTaskEntity.getTicketId());
                                if (!ticketSaveResult.isSuccess()) {
                                    XxlJobLogger.log("删除两票流程失败");
                                    throw new ServiceException(ticketSaveResult.getMsg());
                                }
                            }
                            XxlJobLogger.log("任务ID为：{}的任务未完成", entity.getId());
                        }
                    }
                }
                // Reached for missing rows and already-ended tasks too, so each handled entry is
                // processed once.
                redisTemplate.opsForZSet().remove(taskKey, entity);
            });
        }
        return ReturnT.SUCCESS;
    }

}
