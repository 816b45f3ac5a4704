/*
 * Exposes two REST endpoints under /equipment/instance, and each one hands its work straight to
 * the equipment instance service. The POST endpoint validates a submitted answer request,
 * instantiates the device with it and reports the outcome as a status. The GET endpoint returns
 * the thing-model attributes of an online device instance, looked up by device code.
 */
package com.galladex.hzims.monitor.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.request.SubmitAnswerReq;
import com.galladex.hzims.monitor.server.IEquipmentInstanceService;
import com.galladex.hzinfo.sdk.v5.device.vo.DeviceInstanceAttrVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@AllArgsConstructor
@RequestMapping("/equipment/instance")
@Api(value = "设备实例化管理", tags = "设备实例化管理")
public class EquipmentInstanceController extends BladeController {

    /**
     * Set through the Lombok constructor that takes all final fields, so Spring injects it by
     * constructor.
     */
    private final IEquipmentInstanceService equipmentInstanceService;

    /**
     * 实例化设备以及提交答案
     *
     * @return R
     */
    @PostMapping("/instanceAndSubmit")
    @ApiOperation(value = "实例化设备以及提交答案")
    @ApiOperationSupport(order = 1)
    public R<Boolean> instanceAndSubmit(@RequestBody @Valid SubmitAnswerReq submitAnswerReq) {
        // @Valid runs bean validation on the JSON body before this line is reached. R.status turns
        // the service's boolean result into a success or failure response.
        return R.status(equipmentInstanceService.instance(submitAnswerReq));
    }

    @GetMapping("/getOnlineAttr/{emCode}")
    @ApiOperation(value = "根据设备code获取设备实例物模型")
    @ApiOperationSupport(order = 2)
    public R<List<DeviceInstanceAttrVO>> getOnlineAttr(@ApiParam(value = "设备编码") @PathVariable String emCode) {
        // emCode is read from the last path segment. The service's list is returned as the data of
        // a success response.
        return R.data(equipmentInstanceService.getOnlineAttr(emCode));
    }

}
