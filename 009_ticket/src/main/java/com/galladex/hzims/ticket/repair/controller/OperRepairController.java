/*
 * Exposes REST endpoints under /repair for the emergency repair flow. One endpoint fetches a
 * single repair form and one pages forms. Four endpoints post workflow task completions for
 * confirming, licensing, executing and ending the repair, and one previews a form. Every handler
 * only delegates to the repair service and wraps its result, or a fixed success text, in R. The
 * class-level @Validated annotation enables the constraint checks on the preview ID.
 */
package com.galladex.hzims.ticket.repair.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.repair.entity.RepairEntity;
import com.galladex.hzims.ticket.repair.service.IOperRepairService;
import com.galladex.hzims.ticket.repair.vo.RepairVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;
import lombok.RequiredArgsConstructor;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 应急抢修/处置 流程业务-业务功能--流程实现
 */
@RestController
@RequestMapping("/repair")
@Api(value = "应急抢修", tags = "应急抢修")
@Validated
@RequiredArgsConstructor
public class OperRepairController extends BladeController{

    /**
     * Injected through the Lombok-generated constructor for final fields.
     */
    private final IOperRepairService service;

    @GetMapping("/getRepair")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "确认抢修单", notes = "流程对象")
    public R<RepairVO> getRepair(@RequestParam(required = false) String processInstanceId, @RequestParam(required = false) Long id) {
        // Both parameters are optional. The service decides which one it uses when both or neither
        // are given.
        return R.data(service.getRepair(processInstanceId, id));
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "确认抢修单", notes = "流程对象")
    public R<IPage<RepairVO>> list(RepairEntity sceneSurvey, Query query) {
        // Neither argument has @RequestBody, so Spring binds both from request parameters, as
        // filter fields and as paging settings.
        return R.data(service.pages(sceneSurvey, query));
    }

    @PostMapping("/confirmRepair")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "确认抢修单", notes = "流程对象")
    public R confirmRepair(@RequestBody ComleteTask task) {
        // The success text is returned only if the service call completes without throwing.
        service.confirmRepair(task);
        return R.success("应急抢修单确认完成");
    }

    @PostMapping("/licenseRepair")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "许可人许可", notes = "流程对象")
    public R licenseRepair(@RequestBody ComleteTask task) {
        service.licenseRepair(task);
        return R.success("应急抢修单许可通过");
    }

    @PostMapping("/executeRepair")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "抢修工作执行", notes = "流程对象")
    public R executeRepair(@RequestBody ComleteTask task) {
        service.executeRepair(task);
        return R.success("抢修工作执行完成");
    }

    @PostMapping("/repairEnd")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "抢修结束", notes = "抢修结束")
    public R repairEnd(@RequestBody ComleteTask task) {
        service.repairEnd(task);
        return R.success("抢修工作确认完成");
    }

    @GetMapping("/preview")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "应急抢修单预览", notes = "应急抢修单预览")
    public void preview(@RequestParam @ApiParam("应急抢修单主键ID") @NotNull
                            @Valid Long id) {
        // Nothing is returned through R. A missing id is rejected by validation before the service
        // is called.
        service.preview(id);
    }
}
