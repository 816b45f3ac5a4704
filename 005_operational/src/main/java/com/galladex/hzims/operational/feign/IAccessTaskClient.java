/*
 * Declares a Feign client that calls the hzims-operational service for access tasks over HTTP,
 * reusing the generic task-client contract typed to the access task entity and DTO. Callers can
 * start a task for a handler, settle a task by its id, and finish a task by posting its DTO as the
 * request body; each answer comes wrapped in R.
 */
package com.galladex.hzims.operational.feign;

import com.galladex.hzims.feign.ITaskClient;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;

import org.springblade.core.tool.api.R;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "hzims-operational")
public interface IAccessTaskClient extends ITaskClient<OperAccessTaskEntity, OperAccessTaskDTO> {
    /**
     * Every endpoint path below is built from this prefix, so changing it moves all access-task
     * routes at once and they must still match the serving controller.
     */
    String API_PREFIX = "/feign/access/task";
    String START_TASK = API_PREFIX + "/startTask";
    String FINISH_TASK = API_PREFIX + "/finishTask";
    /**
     * Settlement route, reached by a GET with the task id as a query parameter.
     */
    String BILLING = API_PREFIX + "/billing";

    /**
     * 结算
     *
     * @param taskId 任务id
     * @return 处理结果
     */
    @GetMapping(BILLING)
    R<String> billing(@RequestParam Long taskId);

    /**
     * 开始工单
     *
     * @param taskId         任务id
     * @param operationalId  处理人
     * @return 结果
     */
    @GetMapping(START_TASK)
    R<Boolean> startTask(@RequestParam Long taskId, @RequestParam String operationalId);

    /**
     * 完成流程
     *
     * @param operAccessTaskDTO 完成工单前端传输DTO
     */
    @Override
    @PostMapping(FINISH_TASK)
    R<String> finishTask(@RequestBody OperAccessTaskDTO operAccessTaskDTO);

}
