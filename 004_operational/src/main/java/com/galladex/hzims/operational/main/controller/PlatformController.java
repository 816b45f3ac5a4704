/*
 * Exposes the home-page endpoints of the multi-energy IoT operations platform. Each one is a thin
 * GET handler that passes its query parameters straight to the platform service. The parameters
 * are the station type and the serve type, which is 1 for cloud service stations and 2 for
 * outsourced operation stations, as the parameter docs state. Most handlers wrap the service
 * result in R.data. The alarm ranking, task situation and operations alarm info handlers instead
 * return the service's R unchanged, so the service sets success and message for those. No state is
 * kept between calls.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.vo.ImsDutyMainMergeVo;
import com.galladex.hzims.operational.main.service.IPlatformService;
import com.galladex.hzims.operational.main.vo.AlarmRankingVo;
import com.galladex.hzims.operational.main.vo.CloudKeyIndexVo;
import com.galladex.hzims.operational.main.vo.OperationsAlarmInfoVo;
import com.galladex.hzims.operational.main.vo.RunDataRankingVo;
import com.galladex.hzims.operational.main.vo.SoeDataVo;
import com.galladex.hzims.operational.main.vo.StationCountVo;
import com.galladex.hzims.operational.main.vo.TaskSituationVo;
import com.galladex.hzims.operational.main.vo.WithOperationsKeyIndexVo;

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
@RequestMapping("/platform")
@AllArgsConstructor
@Api(value = "首页-多能物联运维管理平台", tags = "多能物联运维管理平台")
public class PlatformController extends BladeController {

    /**
     * This is the only dependency; every handler delegates to it, so all filtering and aggregation
     * live in the service.
     */
    private final IPlatformService platformService;

    @ApiOperationSupport(order = 1)
    @ApiOperation("站点统计")
    @GetMapping("/stationCount")
    public R<List<StationCountVo>> stationCount(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // ApiParam's required flag only documents the parameter; Spring binds a missing serveType
        // as null and it reaches the service unchecked.
        return R.data(platformService.doStationCount(serveType));
    }

    @ApiOperationSupport(order = 2)
    @ApiOperation("云服务-关键指标")
    @GetMapping("/cloud-key-index")
    public R<CloudKeyIndexVo> cloudKeyIndex(@ApiParam(value = "站点类型", required = true) Integer stationType,
                                            @ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // Both parameters are passed in the order stationType, serveType; swapping them would
        // silently query the wrong set of stations.
        return R.data(platformService.doCloudKeyIndex(stationType, serveType));
    }

    @ApiOperationSupport(order = 3)
    @ApiOperation("云服务-告警信息")
    @GetMapping("/cloud-alarm-info")
    public R<List<SoeDataVo>> cloudAlarmInfo(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // Returns SOE-style alarm records for the chosen serve type, wrapped as a success
        // response.
        return R.data(platformService.doCloudAlarmInfo(serveType));
    }

    @ApiOperationSupport(order = 4)
    @ApiOperation("云服务-月告警排名")
    @GetMapping("/cloud-alarm-ranking")
    public R<List<AlarmRankingVo>> cloudAlarmRanking(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // The service already builds the R, so its code, message and data reach the client exactly
        // as produced there.
        return platformService.doCloudAlarmRanking(serveType);
    }

    @ApiOperationSupport(order = 5)
    @ApiOperation("云服务-运行数据排名")
    @GetMapping("/cloud-run-data-ranking")
    public R<List<RunDataRankingVo>> cloudRunDataRanking(@ApiParam(value = "站点类型", required = true) Integer stationType,
                                                         @ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType,
                                                         @ApiParam(value = "类型：day(当年)、month(当月)、year(当年)", required = true) String type) {
        // type is forwarded as a raw string; the documented values are day, month and year, and
        // this handler does not validate it.
        return R.data(platformService.doCloudRunDataRanking(stationType, serveType, type));
    }

    @ApiOperationSupport(order = 6)
    @ApiOperation("代运维-值班情况")
    @GetMapping("/with-operations-duty-situation")
    public R<List<ImsDutyMainMergeVo>> withOperationsDutySituation(@ApiParam(value = "站点类型", required = true) Integer stationType,
                                                                   @ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // Duty records come back as merged duty views for the given station and serve type.
        return R.data(platformService.doDutySituation(stationType, serveType));
    }

    @ApiOperationSupport(order = 7)
    @ApiOperation("代运维-任务情况")
    @GetMapping("/with-operations-task-situation")
    public R<List<TaskSituationVo>> withOperationsTaskSituation(@ApiParam(value = "站点类型", required = true) Integer stationType,
                                                                @ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // Like the alarm ranking handler, this returns the service's own R without rewrapping.
        return platformService.doTaskSituation(stationType, serveType);
    }

    @ApiOperationSupport(order = 8)
    @ApiOperation("代运维-关键指标")
    @GetMapping("/with-operations-key-index")
    public R<List<WithOperationsKeyIndexVo>> withOperationsKeyIndex(@ApiParam(value = "站点类型", required = true) Integer stationType,
                                                                    @ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // Returns one key-index view per entry the service produces, as a list rather than a
        // single object as in the cloud key index.
        return R.data(platformService.doWithOperationsKeyIndex(stationType, serveType));
    }

    @ApiOperationSupport(order = 9)
    @ApiOperation("代运维-告警信息")
    @GetMapping("/with-operations-alarm-info")
    public R<List<OperationsAlarmInfoVo>> withOperationsAlarmInfo(@ApiParam(value = "站点服务类型：1、云服务站点; 2、代运维服务站点", required = true) Integer serveType) {
        // This handler takes no station type, unlike the other outsourced-operation handlers, and
        // returns the service's R as is.
        return platformService.doWithOperationsAlarmInfo(serveType);
    }
}
