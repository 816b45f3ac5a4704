/*
 * Backs a home page under /waterHome with eight GET endpoints, each taking an optional deptId and
 * returning one IWaterService result in the R envelope. The handlers share only the injected
 * service, which Lombok's @AllArgsConstructor passes in through the single generated constructor.
 * None of them checks or transforms data: two endpoints return a single object and six return
 * lists, all computed in the service.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IWaterService;
import com.galladex.hzims.operational.main.vo.WaterConservancyVo;
import com.galladex.hzims.operational.main.vo.WaterDetailsVo;
import com.galladex.hzims.operational.main.vo.WaterGateVo;
import com.galladex.hzims.operational.main.vo.WaterPumpVo;
import com.galladex.hzims.operational.main.vo.WaterRankingVo;
import com.galladex.hzims.operational.main.vo.WaterStationVo;
import com.galladex.hzims.operational.main.vo.WaterYearDataVo;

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
import org.springframework.web.bind.annotation.RestController;

/**
 * 水利-首页
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/waterHome")
@Api(value = "水利首页", tags = "水利首页")
public class WaterHomeController extends BladeController {

    @NotNull
    private final IWaterService service;

    @ApiOperation(value = "水利指标")
    @GetMapping("/waterConservancy")
    @ApiOperationSupport(order = 1)
    public R<WaterConservancyVo> waterConservancy(@ApiParam("区域机构ID") Long deptId){
        WaterConservancyVo response = service.waterConservancy(deptId);
        return R.data(response);
    }

    @ApiOperation(value = "水利区域/站点详情")
    @GetMapping("/waterDetails")
    @ApiOperationSupport(order = 2)
    public R<List<WaterDetailsVo>> waterDetails(@ApiParam("区域机构ID") Long deptId){
        List<WaterDetailsVo> list = service.waterDetails(deptId);
        return R.data(list);
    }

    @ApiOperation(value = "水利用电排行")
    @GetMapping("/waterUseEleRanking")
    @ApiOperationSupport(order = 3)
    public R<List<WaterRankingVo>> waterUseEleRanking(@ApiParam("区域机构ID") Long deptId){
        List<WaterRankingVo> list = service.waterUseEleRanking(deptId);
        return R.data(list);
    }

    @ApiOperation(value = "水利近年数据对比：用电量")
    @GetMapping("/waterYearCompare")
    @ApiOperationSupport(order = 4)
    public R<List<WaterYearDataVo>> waterYearCompare(@ApiParam("区域机构ID") Long deptId){
        // The yearly comparison and rainfall endpoints both use WaterYearDataVo as their element
        // type, so a change to that class affects both responses.
        List<WaterYearDataVo> list = service.waterYearCompare(deptId);
        return R.data(list);
    }

    @ApiOperation(value = "水利近年数据对比: 降水")
    @GetMapping("/waterYearRain")
    @ApiOperationSupport(order = 5)
    public R<List<WaterYearDataVo>> waterYearRain(@ApiParam("区域机构ID") Long deptId){
        List<WaterYearDataVo> list = service.waterYearRain(deptId);
        return R.data(list);
    }

    @ApiOperation(value = "水利站点首页")
    @GetMapping("/waterStationPage")
    @ApiOperationSupport(order = 6)
    public R<WaterStationVo> waterStationPage(@ApiParam("区域机构ID") Long deptId){
        // Returns one WaterStationVo rather than a list, with the same optional deptId binding.
        WaterStationVo response = service.waterStationPage(deptId);
        return R.data(response);
    }

    @ApiOperation(value = "泵组列表")
    @GetMapping("/getPumpList")
    @ApiOperationSupport(order = 7)
    public R<List<WaterPumpVo>> getPumpList(@ApiParam("区域机构ID") Long deptId){
        // The pump and gate lists take the same optional deptId and differ only in the service
        // method and the element type.
        List<WaterPumpVo> list = service.getPumpList(deptId);
        return R.data(list);
    }

    @ApiOperation(value = "闸门列表")
    @GetMapping("/getGateList")
    @ApiOperationSupport(order = 8)
    public R<List<WaterGateVo>> getGateList(@ApiParam("区域机构ID") Long deptId){
        List<WaterGateVo> list = service.getGateList(deptId);
        return R.data(list);
    }
}
