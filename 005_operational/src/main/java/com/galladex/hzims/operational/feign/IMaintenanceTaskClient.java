/*
 * Declares a Feign client to the hzims-operational service for maintenance tasks, following the
 * generic task-client contract typed to the maintenance entity and DTO. A task is started with its
 * id and the handler, and is later finished by posting the DTO as a JSON body; both answers come
 * wrapped in R.
 */
package com.galladex.hzims.operational.feign;

import com.galladex.hzims.feign.ITaskClient;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 检修任务
 *
 */
@FeignClient(value = "hzims-operational")
public interface IMaintenanceTaskClient extends ITaskClient<OperMaintenanceTaskEntity, OperMaintenanceTaskDTO> {
    /**
     * Shared by both paths below; the start call names its query parameters explicitly, so binding
     * does not depend on compiled parameter names.
     */
    String API_PREFIX = "/feign/maintenance/task";
    String START_TASK = API_PREFIX + "/startTask";
    String FINISH_TASK = API_PREFIX + "/finishTask";

    /**
     * 开始工单
     *
     * @param taskId         任务id
     * @param operationalId  处理人
     * @return 结果
     */
    @GetMapping(START_TASK)
    R<Boolean> startTask(@RequestParam("taskId") Long taskId, @RequestParam("operationalId") String operationalId);

    /**
     * 完成流程
     *
     * @param operAccessTaskDTO 完成工单前端传输DTO
     */
    @Override
    @PostMapping(FINISH_TASK)
    R<String> finishTask(@RequestBody OperMaintenanceTaskDTO operAccessTaskDTO);
}
