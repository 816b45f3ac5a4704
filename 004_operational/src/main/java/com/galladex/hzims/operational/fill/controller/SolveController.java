/*
 * Serves defect-elimination fill-in records under /solve with separate insert, update, logical
 * delete and paged query endpoints. Unlike the rainfall and storage controllers, it splits saving
 * into two calls: save calls the service's plain save, and update calls updateById, so the entity
 * must carry its id. The handlers forward to SolveService, and R.status wraps the boolean results.
 */
package com.galladex.hzims.operational.fill.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.entity.SolveEntity;
import com.galladex.hzims.operational.fill.service.SolveService;
import com.galladex.hzims.operational.fill.vo.SolveVo;

import io.swagger.annotations.Api;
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

@RestController
@RequestMapping("/solve")
@AllArgsConstructor
@Api(value = "消缺填报", tags = "消缺填报")
public class SolveController extends BladeController {

    private final SolveService service;
    /**
     * 新增
     */

    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "新增", notes = "传入SolveEntity对象")
    @PostMapping("/save")
    public R save(@RequestBody SolveEntity entity){
        // This endpoint only inserts, through the inherited save; edits to existing records go
        // through /update.
        return R.status(service.save(entity));
    }

    /**
     * 逻辑删除
     */
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "逻辑删除", notes = "传入id字符串以逗号分隔")
    @PostMapping("/remove")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids){
        // Func.toLongList turns "3,7" into [3, 7] before deleteLogic receives the list.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 修改
     */
    @ApiOperationSupport(order = 3)
    @ApiOperation("修改")
    @PostMapping("/update")
    public R update(@Valid @RequestBody SolveEntity entity){
        // @Valid runs bean validation on the body before this method runs, so a constraint
        // violation rejects the request; updateById then writes the row that matches the entity's
        // id.
        return R.status(service.updateById(entity));
    }

    /**
     * 列表查询
     */
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "查询条件：startDate,endDate,createDept")
    @GetMapping("/list")
    public R<IPage<SolveVo>> list(SolveVo vo, Query query){
        // The SolveVo serves as the filter, bound from request parameters alongside the paging
        // Query; the service returns the complete response.
        return service.pageCondition(vo, query);
    }

}
