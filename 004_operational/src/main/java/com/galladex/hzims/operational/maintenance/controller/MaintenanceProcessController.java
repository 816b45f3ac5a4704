/*
 * Exposes three POST endpoints for the steps of a daily maintenance workflow task: claiming,
 * executing and confirming it. Each endpoint hands the submitted task to the process service and
 * returns a fixed success message. Any exception from the service propagates instead of that
 * message.
 */
package com.galladex.hzims.operational.maintenance.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.maintenance.service.MaintenanceProcessService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName: MaintenanceProcessController
 * @Description: 日常维护流程
 */
@RestController
@AllArgsConstructor
@RequestMapping("/maintenance/process")
@Api(tags = "日常维护流程")
public class MaintenanceProcessController extends BladeController {
    /**
     * Injected through the Lombok-generated constructor and shared by all three endpoints.
     */
    private final MaintenanceProcessService processService;

    @PostMapping("/receive")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "日常维护流程领取")
    public R receive(@RequestBody ComleteTask task){
        // The reply is built only after the service returns; it carries no data from the task.
        processService.receive(task);
        return R.success("日常维护流程领取成功");
    }

    @PostMapping("/implement")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "日常维护流程执行")
    public R implement(@RequestBody ComleteTask task){
        // The implement endpoint maps to the service's executed step.
        processService.executed(task);
        return R.success("日常维护流程执行完成");
    }

    @PostMapping("/confirm")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "日常维护流程确认")
    public R confirm(@RequestBody ComleteTask task){
        // Confirmation is the third step of the task's workflow.
        processService.confirm(task);
        return R.success("日常维护流程确认完成");
    }
}
