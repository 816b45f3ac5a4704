/*
 * Exposes the defect-handling workflow as POST endpoints under /defect_check. The workflow starts
 * from a submitted phenomenon, then moves through screening, choosing a treatment, making up a
 * work ticket and reaching a conclusion. Every step after the start takes a ComleteTask body. Each
 * handler delegates to IDefectCheckService. Only startCheck returns the service's result; the
 * others return a fixed confirmation once the call comes back without throwing.
 */
package com.galladex.hzims.operational.defect.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.service.IDefectCheckService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 缺陷流程
 *
 */
@RestController
@RequestMapping("/defect_check")
@AllArgsConstructor
@Api(value = "新缺陷流程", tags = "新缺陷流程")
@Validated
public class DefectCheckController extends BladeController {

	/**
	 * All five endpoints delegate to this one service.
	 */
	private final IDefectCheckService service;


    /**
     * 开启流程按钮点击
     * @param phenomenon 现象对象
     */
    @PostMapping("/startCheck")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "保存现象、开启缺陷处理流程", notes = "现象对象")
    public R startCheck(@RequestBody OperPhenomenonEntity phenomenon){
        // Whatever startCheck returns is sent back as the response data.
        return R.data(service.startCheck(phenomenon));
    }

    /**
     * 缺陷甄别
     * @param task 流程实体
     */
    @PostMapping("/screeDefect")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "甄别缺陷", notes = "流程对象")
    public R screeDefect(@RequestBody ComleteTask task){
        // Confirmation is sent with R.success, unlike the later steps, which put their text in the
        // data through R.data.
        service.screeDefect(task);
        return R.success("甄别完成");
    }

    /**
     * Decides how the screened defect is handled; the service's completion of the task is the only
     * work done here.
     */
    @PostMapping("/treatmentMethod")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "决策处理方式", notes = "流程对象")
    public R treatmentMethod(@RequestBody ComleteTask task){
        // An exception from the service ends the request before the confirmation is built.
        service.treatmentMethod(task);
        return R.data("决策处理方式完成");
    }

    /**
     * Makes up the work ticket for the defect through the service, with the same task body as the
     * other steps.
     */
    @PostMapping("/makeUpTicket")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "补开工作票", notes = "流程对象")
    public R makeUpTicket(@RequestBody ComleteTask task){
        // The confirmation text is returned as data and does not reflect any result from the
        // service.
        service.makeUpTicket(task);
        return R.data("补开工作票完成");
    }

    /**
     * This is the final step of the workflow, as the returned message states.
     */
    @PostMapping("/conclusion")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "定论", notes = "流程对象")
    public R conclusion(@RequestBody ComleteTask task){
        // The message says the process has ended. It is sent once the service's conclusion call
        // returns without throwing.
        service.conclusion(task);
        return R.data("定论完成，流程结束");
    }
}
