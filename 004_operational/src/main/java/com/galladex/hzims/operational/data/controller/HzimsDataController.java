/*
 * Exposes two parameterless GET endpoints under /hzims_data that make HzimsDataService push region
 * and station statistics to external platforms. Each wraps the service's boolean result in an R
 * response. A failure shows up either as false in the data or as an exception thrown by the
 * service.
 */
package com.galladex.hzims.operational.data.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.data.service.HzimsDataService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName HzimsDataController
 * @Description 运维平台数据获取
 */
@RestController
@RequestMapping("/hzims_data")
@AllArgsConstructor
@Api(value = "hzims_data", tags = "hzims数据获取")
public class HzimsDataController {

    /**
     * Both endpoints delegate all their work to this service.
     */
    private final HzimsDataService service;


    /**
     * 获取区域列表数据
     *
     * @return success or fail
     */
    @GetMapping("/saveArea")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "获取区域列表数据", notes = "无需传入参数")
    public R saveArea() {
        // The data is true only when the push reached the target and its response was read. A
        // missing department list or an empty region map makes saveArea throw a ServiceException
        // instead.
        return R.data(service.saveArea());
    }


    /**
     * 获取站点统计数据
     *
     * @return success or fail
     */
    @GetMapping("/saveStation")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "获取站点统计数据", notes = "无需传入参数")
    public R saveStation() {
        // An empty station count list yields false, and no request is sent.
        return R.data(service.saveStation());
    }
}
