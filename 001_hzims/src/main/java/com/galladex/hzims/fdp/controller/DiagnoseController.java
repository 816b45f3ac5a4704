/*
 * Exposes one GET endpoint under /diagnose. It asks the diagnose service to train a prediction
 * model for one station and replies with a fixed success message.
 */
package com.galladex.hzims.fdp.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.service.IDiagnoseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/diagnose")
@Api(value = "智能诊断-fdp管理",tags = "新增（规范智能诊断服务）")
public class DiagnoseController extends BladeController {
    private static final Logger log = LoggerFactory.getLogger(DiagnoseController.class);
    private final IDiagnoseService diagnoseService;

    @GetMapping("/trainPredictModel")
    @ApiOperation(value = "训练预测模型")
    @ApiOperationSupport(order = 1)
    public R trainPredictModel(@RequestParam String stationId) {
        diagnoseService.trainPredictModel(stationId);
        // This success reply is sent whenever trainPredictModel returns normally, and the result
        // of the training is not read here. An exception from the service propagates instead of
        // this message.
        return R.success("训练成功！");
    }
}
