/*
 * Implements the IMaintenanceTaskClient remote interface as a REST controller. startTask takes a
 * task id and a start time string, and finishTask takes a task DTO. The task service is injected
 * through the constructor that Lombok generates.
 */
package com.galladex.hzims.operational.maintenance.feign;

import com.galladex.hzims.operational.feign.IMaintenanceTaskClient;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RestController;

/**
 * 日常维护接口
 */
@Slf4j
@RestController
@AllArgsConstructor
public class MaintenanceTaskClient implements IMaintenanceTaskClient {

    private final IOperMaintenanceTaskService taskService;

    public R<Boolean> startTask(Long taskId,String startTime) {
        return null;
    }

    @Override
    public R<String> finishTask(OperMaintenanceTaskDTO taskDto) {
        return null;
    }
}
