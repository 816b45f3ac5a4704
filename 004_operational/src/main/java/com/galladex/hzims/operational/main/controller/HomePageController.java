/*
 * Backs the home page with GET endpoints under /homePage for station counts, key indicators per
 * station kind, hydropower data, generation trends, area shares, counts, areas and the station
 * home view. Every method forwards its query parameters to the single home page service. Some
 * endpoints wrap the service result in R.data, while others return the R the service builds
 * itself, including the map-returning calls that get fixed extra arguments.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IHomePageService;
import com.galladex.hzims.operational.main.vo.AreaGenerationMakeUpVo;
import com.galladex.hzims.operational.main.vo.AreaVo;
import com.galladex.hzims.operational.main.vo.HomePageCountVo;
import com.galladex.hzims.operational.main.vo.HydropowerScoreVo;
import com.galladex.hzims.operational.main.vo.OtherStationVo;
import com.galladex.hzims.operational.main.vo.PlanGenerationTrendVo;
import com.galladex.hzims.operational.main.vo.PowerMonthVo;
import com.galladex.hzims.operational.main.vo.PowerTargetVo;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.main.vo.StorageConservancyVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/homePage")
@Api(value = "新版首页", tags = "新版-首页")
@AllArgsConstructor
public class HomePageController extends BladeController {

    @NotNull
    private final IHomePageService homePageService;

    @ApiOperation(value = "服务厂站统计")
    @GetMapping("/stationCensus")
    @ApiOperationSupport(order = 1)
    public R<List<StationCountVo>> stationCount(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType, Long deptId) {
        // getStationCount takes deptId first and serveType second, the reverse of the order used
        // by the next three service calls.
        List<StationCountVo> stationList = homePageService.getStationCount(deptId, serveType);
        return R.data(stationList);
    }

    @ApiOperation(value = "关键指标:水电站、风电站、光伏站")
    @GetMapping("/powerStation")
    @ApiOperationSupport(order = 2)
    public R<List<PowerTargetVo>> powerStation(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType, Long deptId) {
        // Arguments go in serveType, deptId order here, and in the two indicator endpoints below.
        List<PowerTargetVo> powerTargetVoList = homePageService.powerTarget(serveType, deptId);
        return R.data(powerTargetVoList);
    }

    @ApiOperation(value = "关键指标:储能站、水利")
    @GetMapping("/storageConservancy")
    @ApiOperationSupport(order = 3)
    public R<List<StorageConservancyVo>> storageConservancy(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType, Long deptId) {
        List<StorageConservancyVo> crucialTargetVoList = homePageService.storageConservancy(serveType, deptId);
        return R.data(crucialTargetVoList);
    }

    @ApiOperation(value = "关键指标:暂定其他站")
    @GetMapping("/waterAffairs")
    @ApiOperationSupport(order = 4)
    public R<OtherStationVo> waterAffairs(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType, Long deptId) {
        // The service yields a single OtherStationVo object rather than a list.
        OtherStationVo waterAffairsVoList = homePageService.otherStation(serveType, deptId);
        return R.data(waterAffairsVoList);
    }

    @ApiOperation(value = "水电站数据获取")
    @GetMapping("/getHydropowerData")
    @ApiOperationSupport(order = 5)
    public R<List<HydropowerScoreVo>> getHydropowerData(@ApiParam(value = "区域id", required = true) Long deptId) {

        // deptId is again only documented as required, so a missing value reaches the service as
        // null.
        List<HydropowerScoreVo> hydropowerScoreVoList = homePageService.getHydropowerData(deptId);
        return R.data(hydropowerScoreVoList);
    }


    @ApiOperation("年计划发电完成趋势")
    @GetMapping("/planAactualTrend")
    @ApiOperationSupport(order = 6)
    public R<List<PowerMonthVo>> planActualTrend(@ApiParam("区域机构ID") Long deptId) {
        return R.data(homePageService.planActualTrend(deptId));
    }

    @ApiOperation("计划发电趋势")
    @GetMapping("/planGenerationTrend")
    @ApiOperationSupport(order = 7)
    public R<Map<Long, List<PlanGenerationTrendVo>>> planGenerationTrend(@ApiParam("区域机构ID") Long deptId) {
        // tableNumber is always 0 here. It and the literal 2 are forwarded unchanged, and the
        // service builds the R envelope and the Long-keyed map itself.
        int tableNumber  =  0;
        return homePageService.planGenerationTrend(deptId, tableNumber, 2);
    }

    @ApiOperation("区域发电占比")
    @GetMapping("/areaGenerationMakeUp")
    @ApiOperationSupport(order = 9)
    public R<Map<Long, List<AreaGenerationMakeUpVo>>> areaGenerationMakeUp(@ApiParam("区域机构ID") Long deptId) {
        // Uses the same fixed 0 and 2 arguments as the trend endpoint, written inline.
        return homePageService.areaGenerationMakeUp(deptId, 0, 2);
    }
    @ApiOperation("统计")
    @GetMapping("/getCount")
    @ApiOperationSupport(order = 10)
    public R<Map<Long, List<HomePageCountVo>>> getCount(@ApiParam("区域机构ID") Long deptId) {
        int tableNumber  =  0;
        // Same fixed 0 and 2 arguments as the two endpoints above. The R comes straight from the
        // service.
        return homePageService.getCount(deptId, tableNumber, 2);
    }

    @ApiOperation("获取区域")
    @GetMapping("/getArea")
    @ApiOperationSupport(order = 11)
    public R<List<AreaVo>> getArea(@ApiParam("区域机构ID") Long deptId) {
        // getArea returns its own R, so the service, not this controller, decides the status and
        // message.
        return homePageService.getArea(deptId);
    }

    @ApiOperation(value = "站点首页")
    @GetMapping("/stationHome")
    @ApiOperationSupport(order = 11)
    public R<List<AreaVo>> homeStation(@ApiParam("区域机构ID") Long deptId) {
        // Unlike getArea, homeStation returns a bare list that is wrapped in R.data here.
        return R.data(homePageService.homeStation(deptId));
    }

}
