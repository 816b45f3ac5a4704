/*
 * Exposes three read-only home-page statistics endpoints, each forwarding to the statistics
 * service and wrapping its result with R.data, so all computation and empty-result handling sits
 * in that service.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IMainStatisticsService;
import com.galladex.hzims.operational.main.vo.DefectAnalyseStatisticsVO;
import com.galladex.hzims.operational.main.vo.DutyStatisticsVO;
import com.galladex.hzims.operational.main.vo.EmStatisticsVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springblade.core.tool.api.R;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "首页-运维板块统计", tags = "首页-运维板块统计")
@RequestMapping("/main/statistics")
public class MainStatisticsController {

    /**
     * Set by Spring field injection; it stays null if the controller is built outside the
     * container.
     */
    @Autowired
    private IMainStatisticsService mainStatisticsService;

    /**
     * mainDutyId is bound from a request parameter of the same name and is not required, so a
     * request without it passes null to the service.
     */
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "获取运维统计值班统计")
    @GetMapping(value = "/getDutyStatistics")
    public R<DutyStatisticsVO> getDutyStatistics(@ApiParam("值班任务ID") Long mainDutyId) {
        DutyStatisticsVO DutyStatisticsVO = mainStatisticsService.getDutyStatistics(mainDutyId);
        return R.data(DutyStatisticsVO);
    }

    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "获取运维统计设备统计")
    @GetMapping(value = "/getEmStatistics")
    public R<EmStatisticsVO> getEmStatistics() {
        EmStatisticsVO emStatisticsVO = mainStatisticsService.getEmStatistics();
        return R.data(emStatisticsVO);
    }

    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "获取运维板块统计")
    @GetMapping(value = "/getOperationStatistics")
    public R<DefectAnalyseStatisticsVO> getOperationStatistics() {
        return R.data(mainStatisticsService.getOperationStatistics());
    }

}
