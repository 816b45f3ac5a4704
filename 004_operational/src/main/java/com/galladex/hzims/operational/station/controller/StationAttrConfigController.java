/*
 * Offers two GET endpoints that bind a station attribute configuration from query parameters and
 * pass it to IStationAttrConfigService, one to update it and one to save it for hiding or showing.
 */
package com.galladex.hzims.operational.station.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.station.entity.StationAttrConfigEntity;
import com.galladex.hzims.operational.station.service.IStationAttrConfigService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Api(value = "站点集中监控属性配置管理", tags = "站点集中监控属性配置管理")
@RequestMapping("/stationAttribute/config")
public class StationAttrConfigController extends BladeController {

    /**
     * Assigned only by the constructor, which Spring uses for injection.
     */
    private IStationAttrConfigService stationAttrConfigService;


    /**
     * 更新
     */
    @GetMapping("/update")
    @ApiOperation(value = "更新")
    @ApiOperationSupport(order = 1)
    public R<Boolean> update(StationAttrConfigEntity req){
        // R.data wraps the boolean as response data, so a false result still comes back as a
        // normal data response rather than a failure status.
        return R.data(stationAttrConfigService.update(req));
    }


    /**
     * 隐藏/显示 操作
     * @param req
     * @return
     */
    @GetMapping("/save")
    @ApiOperation(value = "隐藏/显示操作")
    @ApiOperationSupport(order = 2)
    public R<Boolean> save(StationAttrConfigEntity req){
        // Wraps the save result the same way as update.
        return R.data(stationAttrConfigService.save(req));
    }

    public StationAttrConfigController(final IStationAttrConfigService stationAttrConfigService) {
        this.stationAttrConfigService = stationAttrConfigService;
    }
}
