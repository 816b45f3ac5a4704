/*
 * Publishes one GET endpoint, /task/count/getRealTimeDataCount, which takes no input and returns
 * the TaskCountDto computed by ITaskRealTimeCountService inside the R envelope. All counting
 * happens in the service, and the controller only holds the injected reference.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.dto.TaskCountDto;
import com.galladex.hzims.operational.main.service.ITaskRealTimeCountService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/task/count")
@Api(value = "任务实时概要", tags = "任务统计")
public class TaskRealTimeCountController extends BladeController {

    private final ITaskRealTimeCountService taskRealTimeCountService;

    @GetMapping("/getRealTimeDataCount")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "获取任务实时数据统计", notes = "")
    public R<TaskCountDto> getRealTimeDataCount() {
        return R.data(this.taskRealTimeCountService.getRealTimeDataCount());
    }

    public TaskRealTimeCountController(final ITaskRealTimeCountService taskRealTimeCountService) {
        this.taskRealTimeCountService = taskRealTimeCountService;
    }
}
