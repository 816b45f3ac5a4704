/*
 * Serves the monthly monitoring report for daily maintenance over one GET endpoint. The request
 * parameters are bound into a report DTO and passed to the monitor service. That service returns
 * the plans as lists keyed by string, and the controller returns its R result unchanged.
 */
package com.galladex.hzims.operational.maintenance.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceMonitorReportMonthDTO;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceMonitorService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName: OperMaintenanceMonitorController
 * @Description: 日常维护监控
 */
@RestController
@AllArgsConstructor
@RequestMapping("/maintenance/monitor")
@Api(tags = "日常维护监控")
public class OperMaintenanceMonitorController extends BladeController {
    /**
     * The only dependency, injected through the Lombok-generated constructor.
     */
    private final IOperMaintenanceMonitorService monitorService;

    /**
     * 月报表
     * @param req
     * @return
     */
    @GetMapping("/report/month")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "监控月报表")
    public R<Map<String, List<OperMaintenancePlanVO>>> reportMonth(OperMaintenanceMonitorReportMonthDTO req){
        // The grouping that the map keys represent is decided entirely by the service; this method
        // adds nothing to it.
        return monitorService.reportMonth(req);
    }


}
