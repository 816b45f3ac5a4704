/*
 * Exposes three GET endpoints under /scan that each take an emCode query parameter, pass it
 * unchanged to one IScanService method and wrap the returned ScanDto in the R response envelope.
 * The controller holds no state beyond the injected service and does no checking of its own, so
 * empty or unknown codes are left to the service.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.dto.ScanDto;
import com.galladex.hzims.operational.main.service.IScanService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/scan")
@Api(value = "扫一扫", tags = "二维码扫一扫")
public class ScanController {

    /**
     * Final and set only by the constructor, which Spring uses for injection because it is the
     * only one.
     */
    private final IScanService scanService;

    @GetMapping("/getData")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "获取数据（消缺单、检修、日常维护等）", notes = "")
    public R<ScanDto> getData(@ApiParam("设备编码") String emCode) {
        // emCode has no @RequestParam, so Spring binds it as an optional query parameter and
        // passes null when it is absent.
        return R.data(this.scanService.getData(emCode));
    }

    @GetMapping("/getRealDataTimeAndDeviceFile")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "获取实时数据及设备档案）", notes = "")
    public R<ScanDto> getRealDataTimeAndDeviceFile(@ApiParam("设备编码") String emCode) {
        return R.data(this.scanService.getRealDataTimeAndDeviceFile(emCode));
    }

    @GetMapping("/getBusinessRecords")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取业务档案）", notes = "")
    public R<ScanDto> getBusinessRecords(@ApiParam("设备编码") String emCode) {
        return R.data(this.scanService.getBusinessRecords(emCode));
    }

    public ScanController(final IScanService scanService) {
        this.scanService = scanService;
    }
}
