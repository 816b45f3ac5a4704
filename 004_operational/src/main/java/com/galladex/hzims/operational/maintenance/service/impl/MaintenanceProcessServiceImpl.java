/*
 * Moves a maintenance workflow through its receive, execute and confirm steps by completing the
 * current flow task. Each step rewrites one assignee variable (executorUser, confirmUser or
 * fileUser) with a taskUser_ prefix first, so callers must supply the raw user id.
 */
package com.galladex.hzims.operational.maintenance.service.impl;

import com.galladex.hzims.operational.maintenance.service.MaintenanceProcessService;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.flow.core.feign.IFlowClient;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.stereotype.Service;

/**
 * 生产维护
 */
@Slf4j
@Service
@AllArgsConstructor
public class MaintenanceProcessServiceImpl implements MaintenanceProcessService {

    private final IFlowClient flowClient;


    @Override
    public void receive(ComleteTask task) {
        Map<String, Object> variables = task.getVariables();
        // For example, an executorUser of 42 reaches the flow as taskUser_42.
        variables.put("executorUser","taskUser_"+variables.get("executorUser"));
        task.setVariables(variables);
        flowClient.completeTask(task);
    }

    @Override
    public void executed(ComleteTask task) {
        Map<String, Object> variables = task.getVariables();
        variables.put("confirmUser","taskUser_"+variables.get("confirmUser"));
        task.setVariables(variables);
        flowClient.completeTask(task);
    }

    @Override
    public void confirm(ComleteTask task) {
        Map<String, Object> variables = task.getVariables();
        variables.put("fileUser","taskUser_"+variables.get("fileUser"));
        task.setVariables(variables);
        flowClient.completeTask(task);
    }
}
