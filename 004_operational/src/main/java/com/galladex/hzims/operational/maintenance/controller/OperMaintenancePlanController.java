/*
 * Exposes REST endpoints for daily maintenance plans. Alongside create, read, update, logical
 * delete and a paged list, it offers two operations that produce tasks: one from chosen plan ids
 * and one that backfills tasks for a shift type after scheduling. Plans created through save are
 * always stamped with task type "1" before insert. Every other endpoint passes the request
 * straight to the plan service and returns that service's result.
 */
package com.galladex.hzims.operational.maintenance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenancePlanDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.operational.maintenance.scheduled.MaintenancePlanCreateTask;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenancePlanService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenancePlanVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName: OperMaintenancePlanController
 * @Description: 日常维护计划
 */
@RestController
@AllArgsConstructor
@RequestMapping("/maintenance/plan")
@Api(tags = "日常维护计划")
public class OperMaintenancePlanController extends BladeController {
    /**
     * Handles the persistence and task generation behind all the endpoints here.
     */
    private final IOperMaintenancePlanService planService;

    private final MaintenancePlanCreateTask maintenancePlanCreateTask;

    /**
     * 逻辑删除
     * @param ids
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated id string is turned into a list of longs before the logical delete.
        return R.status(planService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 新增 日常维护计划
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody OperMaintenancePlanEntity req) {
        // The task type is overwritten before the insert, so any taskType sent by the client is
        // ignored.
        req.setTaskType("1");
        planService.save(req);
        // Returns the same object that was handed to save, so a key that save fills in reaches the
        // caller.
        return R.data(req);
    }

    /**
     * 修改 日常维护计划
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OperMaintenancePlanEntity req) {
        // Update, unlike save, keeps whatever taskType the request body carries.
        return R.status(planService.updateById(req));
    }

    /**
     * 详情 日常维护计划
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<OperMaintenancePlanVO> detail(@RequestParam Long id) {
        // Returns the service's response for the given plan id unchanged.
        return planService.detail(id);
    }

    /**
     * 分页 日常维护计划
     * @param req
     * @param query
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:refLibraryId,disposer")
    @ApiImplicitParams({
    })
    public R<IPage<OperMaintenancePlanVO>> list(OperMaintenancePlanDTO req, Query query) {
        // Plans can be filtered by refLibraryId and disposer given as query parameters, and the
        // page itself comes from Query.
        return planService.list(req, query);
    }

    /**
     * 根据计划ID生成任务
     * @param ids
     * @return
     */
    @GetMapping("/generateTask")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "根据计划ID生成任务")
    public R generateTask(@RequestParam @ApiParam(value = "计划ID，按,分隔", required = true)  String ids) {
        // The id string stays in comma-separated form, for example "4,8", and the service splits
        // it and creates tasks for each plan.
        return planService.generateTask(ids);
    }

    /**
     * 排班后补偿日常维护任务
     * @param classTypeId
     * @return
     */
    @GetMapping("/compensateClassTypeTask")
    @ApiOperationSupport(order = 70)
    @ApiOperation(value = "排班后补偿日常维护任务")
    public R compensateClassTypeTask(@RequestParam @ApiParam(value = "班次类型ID", required = true)  String classTypeId) {
        // The shift type id goes to the service as a string, and the service creates the daily
        // maintenance tasks that shift type is still missing.
        return planService.compensateClassTypeTask(classTypeId);
    }
}
