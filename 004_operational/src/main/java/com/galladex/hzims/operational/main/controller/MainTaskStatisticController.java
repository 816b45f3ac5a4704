/*
 * Serves two home-page statistics endpoints, a list of month task counts and a map of ticket
 * counts. Each accepts GET or POST, reads no parameters and returns the statistic service's R
 * unchanged, so that service decides success, failure and content.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.dto.MainTaskStatisticDTO;
import com.galladex.hzims.operational.main.service.IMainTaskStatisticService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 首页当月任务执行情况及当班票据统计
 */
@Api(value = "首页-当月任务执行情况", tags = "首页-当月任务执行情况")
@AllArgsConstructor
@RequestMapping("/main/task/statistic")
@RestController
public class MainTaskStatisticController extends BladeController {

    private final IMainTaskStatisticService statisticService;

    @RequestMapping(value = "/getMainTaskMonthCount", method = {RequestMethod.POST, RequestMethod.GET})
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "首页当月任务执行情况")
    public R<List<MainTaskStatisticDTO>> getMainTaskMonthCount() {
        return statisticService.getMainTaskMonthCount();
    }

    /**
     * Map values are typed Object, so clients must know each key's value type from the service.
     */
    @RequestMapping(value = "/getCurrentDutyTicketCount", method = {RequestMethod.POST, RequestMethod.GET})
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "首页当班票据统计")
    public R<Map<String, Object>> getCurrentDutyTicketCount() {
        return statisticService.getCurrentDutyTicketCount();
    }
}
