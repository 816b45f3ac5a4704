/*
 * Exposes three GET endpoints under /appHome. Each passes an optional department ID straight to
 * the injected app home service and wraps the returned list in the framework's R success envelope.
 * No state is kept between calls. The service bean is the only field and is set through the
 * Lombok-generated constructor.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IAppHomeService;
import com.galladex.hzims.operational.main.vo.AppAreaStationVo;
import com.galladex.hzims.operational.main.vo.AppDutyVo;
import com.galladex.hzims.operational.main.vo.AppStationVo;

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

@RestController
@AllArgsConstructor
@RequestMapping("/appHome")
@Api(value = "app首页", tags = "app-首页")
public class AppHomeController extends BladeController {

    /**
     * Final, so the all-args constructor that Lombok generates receives it as the controller's
     * single dependency.
     */
    private final IAppHomeService appService;

    @ApiOperation(value = "app首页-站点")
    @GetMapping("/appStation")
    @ApiOperationSupport(order = 11)
    public R<List<AppStationVo>> appStation(@ApiParam("区域机构ID") Long deptId) {
        // deptId has no binding annotation, so Spring treats it as optional and it is null when
        // absent. The service decides what a null ID means.
        return R.data(appService.appStation(deptId));
    }

    @ApiOperation(value = "app首页-站点列表数据")
    @GetMapping("/appStationList")
    @ApiOperationSupport(order = 11)
    public R<List<AppAreaStationVo>> appStationList(@ApiParam("机构ID") Long deptId) {
        return R.data(appService.appStationList(deptId));
    }

    @ApiOperation(value = "app首页-当班数据")
    @GetMapping("/getDutyData")
    @ApiOperationSupport(order = 11)
    public R<List<AppDutyVo>> getDutyData(@ApiParam("区域机构ID") Long deptId) {
        return R.data(appService.getDutyData(deptId));
    }

}
