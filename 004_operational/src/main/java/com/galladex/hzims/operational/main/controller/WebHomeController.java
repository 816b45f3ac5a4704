/*
 * Serves three read-only GET endpoints under /webHome. Each takes an optional deptId query
 * parameter, passes it unchanged to IWebHomeService and wraps the result in an R envelope with
 * R.data. The controller keeps no state of its own beyond the injected service, so any filtering
 * by department or handling of a missing id happens in the service.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IWebHomeService;
import com.galladex.hzims.operational.main.vo.HydropowerStationVo;
import com.galladex.hzims.operational.main.vo.HydropowerUnitVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 首页接口
 */
@RestController
@AllArgsConstructor
@RequestMapping("/webHome")
@Api(value = "app首页", tags = "app-首页")
public class WebHomeController extends  BladeController {

    /**
     * Set once through the Lombok-generated constructor and shared by every request.
     */
    private final IWebHomeService service;

    /**
     * 获取水电站站点统计
     */
    @GetMapping("/webStation")
    @ApiOperation(value = "水电站站点统计")
    @ApiOperationSupport(order = 1)
    public R<HydropowerStationVo> hydropowerStation(@ApiParam("站点机构ID") Long deptId) {
        // deptId is null when the request omits it; the controller passes it through without
        // checking.
        HydropowerStationVo response = service.webStation(deptId);
        return R.data(response);
    }

    /**
     * 获取水电站机组列表
     */
    @GetMapping("/getPumpList")
    @ApiOperation(value = "水电站机组列表")
    @ApiOperationSupport(order = 2)
    public R<List<HydropowerUnitVo>> hydropowerDevice(@ApiParam("站点机构ID") Long deptId) {
        List<HydropowerUnitVo> list = service.hydropowerDevice(deptId);
        return R.data(list);
    }

    /**
     * 获取站点列表
     */
    @GetMapping("/webStationList")
    @ApiOperation(value = "水电站站点列表")
    @ApiOperationSupport(order = 2)
    public R<List<HydropowerStationVo>> webStationList(@ApiParam("站点机构ID") Long deptId) {
        // Same pattern as the other endpoints, without a local variable.
        return R.data(service.webStationList(deptId));
    }
}
