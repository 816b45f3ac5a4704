/*
 * Offers REST endpoints under /equipment/ledger for reading device data and the analysis setup
 * around it. Each method delegates to one of two injected servers. Historical queries go to the
 * historical data server. Real-time values, released analysis models, model instances, device
 * groups, child devices and device points go to the real-time data server. Both servers build the
 * R response themselves, and the controller returns it unchanged.
 */
package com.galladex.hzims.monitor.controller;

import com.galladex.hzims.monitor.server.HistoricalDataServer;
import com.galladex.hzims.monitor.server.RealTimeDataServer;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeInstance;
import com.galladex.hzinfo.dataconfig.entity.AnalyzeModel;
import com.galladex.hzinfo.dataconfig.entity.Device;
import com.galladex.hzinfo.dataconfig.entity.DeviceField;
import com.galladex.hzinfo.dataconfig.entity.DeviceGroup;
import com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataCondition;
import com.galladex.hzinfo.datasearch.analyse.domain.FieldsData;
import com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 设备账本信息
 */
@RestController
@AllArgsConstructor
@RequestMapping("/equipment/ledger")
@Api(tags = "设备信息及台账")
public class EquipmentLedgerController {

    /**
     * Used only by the historical list endpoint.
     */
    private final HistoricalDataServer historicalDataServer;
    /**
     * Serves every endpoint here except the historical list.
     */
    private final RealTimeDataServer realTimeDataServer;

    /**
     * 获取历史数据
     */
    @GetMapping("/his/data/list")
    @ApiOperation(value = "获取历史数据数据", notes = "传emCode / code,beginTime,endTime")
    public R list(AnalyzeDataCondition analyzeDataCondition, Query query) {
        // Query holds the paging parameters, and Condition.getPage turns them into a page object
        // for the search. The search condition itself is bound from request parameters such as the
        // device code and the time range.
        return historicalDataServer.gethisData(analyzeDataCondition, Condition.getPage(query));
    }

    /**
     * 获取实时数据
     */
    @GetMapping("/real/time/data")
    @ApiOperation(value = "获取实时数据", notes = "传设备code ")
    public R<List<FieldsData>> realTimeData(RealDataSearchPO po) {
        // The search object is bound from query parameters, not from a JSON body.
        return realTimeDataServer.getData(po);
    }

    @GetMapping("/getReleasedModel")
    @ApiOperation(value = "获取所有已发布的分析模型" , notes = "传keyword(模型名称)")
    public R<List<AnalyzeModel>> getReleasedModel(@RequestParam(value = "keyword",required = false) String keyword){
        // keyword is optional, so it arrives as null when the caller omits it.
        return realTimeDataServer.getReleasedModel(keyword);
    }

    @GetMapping("/getDeviceInstanceByModelId")
    @ApiOperation(value = "根据模型id查找实例" , notes = "传modelId ")
    public R<List<AnalyzeInstance>> getModelIdByDeviceInstance(@RequestParam(value = "modelId",required = true) String modelId){
        // modelId is required, and Spring rejects a request without it before this method runs.
        return realTimeDataServer.getModelIdByDeviceInstance(modelId);
    }

    @GetMapping("/createInstance")
    @ApiOperation(value = "创建分析实例" , notes = "传modelId ")
    public R<List<AnalyzeInstance>> doCreate(@RequestParam(value = "deviceCode", required = false) String deviceCode,
                                             @RequestParam(value = "name", required = true) String name,
                                             @RequestParam(value = "modelId", required = true) Long modelId) {
        // Creation is reached through a GET request. deviceCode may be null, but name and modelId
        // must be present. A modelId that is not numeric fails conversion to Long before the call.
        return realTimeDataServer.doCreate(deviceCode, name, modelId);
    }

    @PostMapping("/getIdByGroups")
    @ApiOperation(value = "分组(站点)" , notes = "传ids")
    public R<List<DeviceGroup>> group(@RequestParam("ids") List<String> ids){
        // Although this is a POST, ids is read as a request parameter, not a body. Spring binds
        // repeated or comma-separated values into the list.
        return realTimeDataServer.doGroup(ids);
    }

    @PostMapping("/getPidByinstance")
    @ApiOperation(value = "所属实例" , notes = "传pid")
    public R<List<Device>> getPidByinstance(@RequestParam String pid ){
        // pid carries no required flag, so @RequestParam's default makes it mandatory.
        return realTimeDataServer.doPidByinstance(pid);
    }

    @PostMapping("/getDeviceIdByPoint")
    @ApiOperation(value = "关联点位" , notes = "传deviceIds")
    public R<List<DeviceField>> getDeviceIdByPoint(@RequestParam List<String> deviceIds ){
        // deviceIds is likewise mandatory and is bound from request parameters, not a body.
        return realTimeDataServer.doDeviceIdByPoint(deviceIds);
    }

}
