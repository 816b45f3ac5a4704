/*
 * Fallback for the maintenance-task client: each method logs which endpoint failed and returns a
 * failed R instead of throwing, ignoring the request body.
 */
package com.galladex.hzims.operational.maintenance.feign;

import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.dto.TaskFlowDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.tool.api.R;
import org.springframework.stereotype.Component;

/**
 * 日常维护任务远程服务降级处理
 */
@Component
public class TaskClientFallback implements ITaskClient {
    private static final Logger log = LoggerFactory.getLogger(TaskClientFallback.class);

    @Override
    public R updateTaskStatus(TaskFlowDTO taskFlowDTO) {
        // The path constant is formatted in, so the log line reads
        // "/feign/maintenance/task/updateTaskStatus: 接口调用异常!".
        log.error(String.format("%s: 接口调用异常!", UPDATE_TASK_STATUS));
        // Callers must check the returned R for failure, since no exception reaches them.
        return R.fail("远程调用失败");
    }

    @Override
    public R doUpdateTaskById(OperMaintenanceTaskDTO taskDTO) {
        log.error(String.format("%s: 接口调用异常!", DO_UPDATE_TASK_BY_ID));
        return R.fail("远程调用失败");
    }
}
