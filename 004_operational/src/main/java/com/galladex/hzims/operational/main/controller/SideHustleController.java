/*
 * Serves regional home-page statistics under /region by forwarding a department id to
 * ISideHustleService and wrapping each result in the R envelope. Every handler is a single GET
 * with no logic of its own, and the service decides what the id covers and how the figures are
 * computed. Lombok's @AllArgsConstructor generates the one constructor that Spring uses to inject
 * the final service field.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.ISideHustleService;
import com.galladex.hzims.operational.main.vo.AreaDutyVo;
import com.galladex.hzims.operational.main.vo.AreaPowerScaleVo;
import com.galladex.hzims.operational.main.vo.AreaScaleVo;
import com.galladex.hzims.operational.main.vo.EquipmentStateCountVo;
import com.galladex.hzims.operational.main.vo.MapMarkerVo;
import com.galladex.hzims.operational.main.vo.PowerFinishVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/region")
@Api(value = "新版区域-首页", tags = "新版区域-首页")
public class SideHustleController extends BladeController {
    @NotNull
    private final ISideHustleService regionService;

    @ApiOperation(value = "区域值班信息统计")
    @GetMapping("/areaDutyInfoCount")
    @ApiOperationSupport(order = 1)
    public R<List<AreaDutyVo>> areaDutyInfoCount(@ApiParam(value = "区域id", required = true) Long deptId){
        List<AreaDutyVo> dutyInfoCountVoList = regionService.areaDutyInfoCount(deptId);
        return R.data(dutyInfoCountVoList);
    }

    @ApiOperation(value = "集团/区域站点设备统计")
    @GetMapping("/equipmentStateCount")
    @ApiOperationSupport(order = 2)
    public R<List<EquipmentStateCountVo>> equipmentStateCount(@ApiParam(value = "区域id", required = true) Long deptId){
        List<EquipmentStateCountVo> equipmentCountVoList = regionService.equipmentStateCount(deptId);
        return R.data(equipmentCountVoList);
    }

    @ApiOperation(value = "集团/区域发电占比" )
    @GetMapping("/areaPowerScale")
    @ApiOperationSupport(order = 3)
    public R<List<AreaPowerScaleVo>> areaPowerScale(@ApiParam("区域机构ID") Long deptId) {
        return R.data(this.regionService.areaPowerScale(deptId));
    }

    @ApiOperation(value = "集团/区域占比" )
    @GetMapping("/areaScale")
    @ApiOperationSupport(order = 4)
    public R<List<AreaScaleVo>> areaScale(@ApiParam("区域机构ID") Long deptId) {
        return R.data(this.regionService.areaScale(deptId));
    }

    @ApiOperation(value = "集团当月发电量完成情况")
    @GetMapping("/areaPowerMonth")
    @ApiOperationSupport(order = 5)
    public R<List<PowerFinishVo>> areaPowerMonth(@ApiParam(value = "集团ID",required = true) Long deptId){
        List<PowerFinishVo> powerFinishVoList = regionService.areaPowerMonth(deptId);
        return R.data(powerFinishVoList);
    }

    @ApiOperation(value = "获取地图标记")
    @GetMapping("/getMapMarker")
    @ApiOperationSupport(order = 6)
    public R<List<MapMarkerVo>> getMapMarker(@ApiParam("区域机构ID") Long deptId, @RequestParam("types") List<Integer> types) {
        return R.data(regionService.getMapMarker(deptId, types));
    }

    @ApiOperation(value = "区域当月发电量完成情况")
    @GetMapping("/powerFinishMonth")
    @ApiOperationSupport(order = 7)
    public R<PowerFinishVo> powerFinishMonth(@ApiParam(value = "区域id", required = true) @RequestParam("deptId") Long deptId){
        PowerFinishVo response = regionService.powerFinishMonth(deptId);
        return R.data(response);
    }
}
