/*
 * Exposes the REST endpoints under /fdp/question that register or delete a station, fetch the
 * questions for a device type and station type, and accept the answers. Further endpoints build
 * the station's graph instance and read or delete the answers stored for a model instance. Each
 * handler passes its parameters straight to IFdpQuestionService. Boolean results are wrapped with
 * R.status, and data results with R.data.
 */
package com.galladex.hzims.fdp.controller;

import com.alibaba.fastjson.JSONObject;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.request.SubmitAnswerReq;
import com.galladex.hzims.fdp.response.DevsetQuestionResp;
import com.galladex.hzims.fdp.service.IFdpQuestionService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * fdp接站点 以及 问答 接口
 */
@RestController
@RequestMapping("/fdp/question")
@AllArgsConstructor
@Api(value = "智能诊断接站问答", tags = "智能诊断接站问答")
public class FdpQuestionController extends BladeController {

    /**
     * The only dependency, injected through the constructor generated by Lombok's
     * AllArgsConstructor.
     */
    private final IFdpQuestionService fdpQuestionService;

    /**
     * 提交站点信息
     */
    @GetMapping("/submitStationInfo")
    @ApiOperation("提交站点信息")
    @ApiOperationSupport(order = 1)
    public R<Boolean> submitStationInfo(@RequestParam @ApiParam(value = "站点编码", required = true) String stationCode, @RequestParam(required = false) @ApiParam(value = "描述") String stationDesc) {
        // stationDesc is optional and reaches the service as null when it is omitted. R.status
        // reports the service's boolean as success or failure.
        return R.status(fdpQuestionService.submitStationInfo(stationCode, stationDesc));
    }

    /**
     * 删除
     */
    @DeleteMapping("/deleteStationInfo/{stationCode}")
    @ApiOperation("删除站点信息")
    @ApiOperationSupport(order = 2)
    public R<Boolean> deleteStationInfo(@PathVariable @ApiParam(value = "站点编码", required = true) String stationCode) {
        // The station code is taken from the URL path, not from a query parameter.
        return R.status(fdpQuestionService.deleteStationInfo(stationCode));
    }


    /**
     * 根据设备类型及站点类型获取问题
     *
     * @param deviceType  设备类型,1:公用；2:机组
     * @param stationType 站点类型
     */
    @GetMapping("/getDevsetQuestion")
    @ApiOperation("获取设备推送Fdp问题")
    @ApiOperationSupport(order = 3)
    public R<List<DevsetQuestionResp>> getDevsetQuestion(@RequestParam @ApiParam(value = "设备类型,1:公用；2:机组", required = true) String deviceType, @RequestParam @ApiParam(value = "站点类型", required = true) Integer stationType) {
        // deviceType is passed on as a string, with the documented values 1 (shared) and 2 (unit).
        // It is not checked here, so any other value reaches the service unchanged.
        return R.data(fdpQuestionService.getDevsetQuestion(deviceType, stationType));
    }


    /**
     * 提交问题答案
     */
    @PostMapping("/submitDeviceAnswer")
    @ApiOperation("提交设备问题答案")
    @ApiOperationSupport(order = 4)
    public R<Boolean> submitDeviceAnswer(@RequestBody @Validated SubmitAnswerReq submitAnswerReq) {
        // @Validated applies the request's constraint annotations before the service call, so a
        // body that fails them never reaches submitDeviceAnswer.
        return R.status(fdpQuestionService.submitDeviceAnswer(submitAnswerReq));
    }

    /**
     * 实例化站点图谱
     */
    @GetMapping("/generateGraphInstance")
    @ApiOperation("实例化站点图谱")
    @ApiOperationSupport(order = 5)
    public R<Boolean> generateGraphInstance(@RequestParam @ApiParam(value = "站点类型", required = true) Integer stationType, @RequestParam @ApiParam(value = "站点编码", required = true) String stationId) {
        // The result is wrapped with R.data, not R.status, so the response reports success and
        // carries the Boolean even when it is false.
        return R.data(fdpQuestionService.generateGraphInstance(stationType, stationId));
    }

    /**
     * 删除
     */
    @DeleteMapping("/deleteInstanceAnswer/{instanceId}")
    @ApiOperation("删除站点信息")
    @ApiOperationSupport(order = 6)
    public R<Boolean> deleteInstanceAnswer(@PathVariable @ApiParam(value = "物模型实例编号") String instanceId) {
        // The instance id is taken from the path. Although the operation is labelled like
        // deleteStationInfo, this call deletes the answers for a model instance.
        return R.status(fdpQuestionService.deleteInstanceAnswer(instanceId));
    }

    /**
     * 获取问题答案
     */
    @GetMapping("/getInstanceAnswer/{instanceId}")
    @ApiOperation("按物模型实例编号获取问题答案")
    @ApiOperationSupport(order = 7)
    public R<List<JSONObject>> getInstanceAnswer(@PathVariable @ApiParam(value = "物模型实例编号") String instanceId) {
        // Returns the instance's stored answers as generic JSON objects, so the response has no
        // fixed field schema.
        return R.data(fdpQuestionService.getInstanceAnswer(instanceId));
    }
}
