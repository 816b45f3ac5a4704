/*
 * Gives the home-page workbench its station data: generation history, daily line charts, routing,
 * and station and department lookups. Each handler is a thin pass-through to the monitoring
 * service. The history, chart and department-list calls return the service's R as is, while the
 * others wrap a plain result with R.data.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IMainSystemMonitoringService;
import com.galladex.hzims.operational.main.vo.InDustryVo;
import com.galladex.hzims.operational.main.vo.MainVo;
import com.galladex.hzims.operational.main.vo.RoutingParamVo;
import com.galladex.hzims.operational.main.vo.StationDeptVo;
import com.galladex.hzims.operational.main.vo.StationVo;
import com.galladex.hzims.operational.station.entity.StationEntity;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.LinkedHashMap;
import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description 首页工作台
 */
@Api(value = "首页工作台", tags = "首页工作台")
@RequestMapping("/main/system/monitoring")
@RestController
@AllArgsConstructor
public class MainSystemMonitoringController {

    private final IMainSystemMonitoringService mainSystemMonitoringService;

    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "获取当时历史数据 （日发电量，月发电量，年发电量，有功功率）")
    @PostMapping(value = "/getHisDataByDept")
    public R<StationVo> hisDataByDept(@Valid @RequestBody RoutingParamVo vo) {
        return mainSystemMonitoringService.getRedisHisDataByDept(vo.getCycle(), vo.getDeptIds(), "0");
    }

    /**
     * Same request and response shape as getHisDataByDept; only the service method called differs.
     */
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "获取当时历史数据 （日发电量，月发电量，年发电量，有功功率）")
    @PostMapping(value = "/getHisDataByDeptNew")
    public R<StationVo> getHisDataByDeptNew(@Valid @RequestBody RoutingParamVo vo) {
        return mainSystemMonitoringService.getRedisHisDataByDeptNew(vo.getCycle(), vo.getDeptIds(), "0");
    }

    /**
     * Chart endpoints read only deptIds from the body and ignore cycle; the nested LinkedHashMaps
     * keep the service's insertion order when serialized.
     */
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "获取折线图")
    @PostMapping(value = "/getTheDayHydrographNew")
    public R<LinkedHashMap<String, LinkedHashMap<String, MainVo>>> getTheDayHydrographNew(@Valid @RequestBody RoutingParamVo vo) {
        return mainSystemMonitoringService.getRedisTheDayHydrographNew(vo.getDeptIds(), "0");
    }

    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "获取折线图")
    @PostMapping(value = "/getTheDayHydrograph")
    public R<LinkedHashMap<String, LinkedHashMap<String, MainVo>>> getTheDayHydrograph(@Valid @RequestBody RoutingParamVo vo) {
        return mainSystemMonitoringService.getRedisTheDayHydrograph(vo.getDeptIds(), "0");
    }

    /**
     * Passes four body fields, in this order, to build the routing view, and wraps the service
     * result in a success response.
     */
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "获取路由")
    @PostMapping(value = "/toGetTheRouting")
    public R<InDustryVo> toGetTheRouting(@Valid @RequestBody RoutingParamVo vo) {
        return R.data(mainSystemMonitoringService.getUserDataScopeHomePage(vo.getBusinessType(), vo.getStationType(), vo.getDeptIds(), vo.getRefTerminal()));
    }

    /**
     * Returns the service's R unchanged, including any failure it reports.
     */
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "机构")
    @GetMapping("/dept/list")
    public R<List<Dept>> deptList() {
        return mainSystemMonitoringService.doDeptList();
    }

    @GetMapping("/listByAuth")
    @ApiOperationSupport(order = 100)
    @ApiOperation(value = "根据用户权限查询站点", notes = "")
    public R<List<StationEntity>> listByAuth(StationEntity entity) {
        return R.data(mainSystemMonitoringService.doListByAuth(entity));
    }

    @GetMapping("/listByAuthDept")
    @ApiOperationSupport(order = 100)
    @ApiOperation(value = "根据用户权限查询站点及部门", notes = "")
    public R<List<StationDeptVo>> listByAuthDept() {
        return R.data(mainSystemMonitoringService.doListByAuthDept());
    }

    /**
     * The raw R return type leaves the payload type to whatever the service returns.
     */
    @GetMapping("/deptByAuthUser")
    @ApiOperationSupport(order = 100)
    @ApiOperation(value = "根据用户权限获取机构", notes = "")
    public R deptByAuthUser() {
        return R.data(mainSystemMonitoringService.deptByAuthUser());
    }

}
