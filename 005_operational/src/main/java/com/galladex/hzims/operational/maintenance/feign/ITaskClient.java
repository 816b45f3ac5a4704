/*
 * Feign client for the hzims-operational service that posts maintenance-task updates as JSON
 * bodies and returns the framework result R. Both endpoints share one path prefix, and
 * TaskClientFallback is used when a call fails and fallbacks are enabled.
 */
package com.galladex.hzims.operational.maintenance.feign;

import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.dto.TaskFlowDTO;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;

/**
 * 日常维护任务远程服务
 */
@FeignClient(value = "hzims-operational", fallback = TaskClientFallback.class)
public interface ITaskClient {

    /**
     * Each path is this prefix plus a name, so UPDATE_TASK_STATUS is
     * "/feign/maintenance/task/updateTaskStatus"; the fallback logs these same constants.
     */
    String API_PREFIX = "/feign/maintenance/task";
    String UPDATE_TASK_STATUS = API_PREFIX + "/updateTaskStatus";
    String DO_UPDATE_TASK_BY_ID = API_PREFIX + "/doUpdateTaskById";

    /**
     * 更新日常维护任务状态（延期或执行完成）
     *
     * @param taskFlowDTO 任务及工作流信息
     * @return 结果
     */
    @PostMapping(UPDATE_TASK_STATUS)
    R updateTaskStatus(@RequestBody TaskFlowDTO taskFlowDTO);

    /**
     * 根据ID更新日常维护任务
     *
     * @param taskDTO 任务信息
     * @return 结果
     */
    @PostMapping(DO_UPDATE_TASK_BY_ID)
    R doUpdateTaskById(@RequestBody OperMaintenanceTaskDTO taskDTO);
}
