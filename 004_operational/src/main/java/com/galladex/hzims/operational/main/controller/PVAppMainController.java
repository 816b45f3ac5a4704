/*
 * Serves the photovoltaic app home page. The live endpoint loads every station whose type equals
 * the photovoltaic constant and asks the main service to build one real-time data view per
 * station. It returns those views as a list. The other endpoint is deprecated and returns an empty
 * payload.
 */
package com.galladex.hzims.operational.main.controller;

import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.constants.RedisKeyConstants;
import com.galladex.hzims.operational.main.service.IPVAppMainService;
import com.galladex.hzims.operational.main.vo.pv.DeptRealDataVO;
import com.galladex.hzims.operational.maintenance.constants.HomePageConstant;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.service.IStationService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.system.entity.Dept;
import org.springblade.system.feign.ISysClient;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * App首页-光伏
 * </p>
 *
 */

@RestController
@RequestMapping("/pvAppMainPage")
@AllArgsConstructor
@Api("光伏App首页")
public class PVAppMainController extends BladeController {

    private final IPVAppMainService pvAppMainService;

    private final RedisTemplate redisTemplate;

    private final RedisKeyConstants redisKeyConstants;

    private final ISysClient sysClient;

    private final IStationService stationService;

    @GetMapping("/getDeptData")
    @ApiOperation("获取站点实时数据")
    @ApiOperationSupport(order = 1)
    @Deprecated
    public R<DeptRealDataVO> getDeptData(Dept dept) {
        // Deprecated: always answers with a success wrapper carrying null data, whatever dept
        // holds.
        return R.data(null);
    }

    @GetMapping("/getDeptDataByUser")
    @ApiOperation("获取用户光伏电站首页")
    @ApiOperationSupport(order = 2)
    public R<List<DeptRealDataVO>> getDeptDataByUser() {
        // The query filters on station type alone; no user or department condition is added, so
        // every photovoltaic station is included.
        List<StationEntity> stationEntityList = stationService.list(Wrappers.<StationEntity>lambdaQuery().eq(StationEntity::getType, HomePageConstant.PHOTOVOLTAIC));
        // Makes one service call per station, in the order the list returns them; an empty station
        // list gives an empty result list rather than null.
        List<DeptRealDataVO> result = stationEntityList.stream().map(stationEntity->pvAppMainService.getDeptData(stationEntity)).collect(Collectors.toList());
        // Wraps the list in R.data, so the client sees a success response even when the list is
        // empty.
        return R.data(result);
    }
}
