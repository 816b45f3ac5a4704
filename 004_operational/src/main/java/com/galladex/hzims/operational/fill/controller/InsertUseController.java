/*
 * Offers create, logical-delete and update endpoints under /insert/use that hand each request to
 * InsertUseService unchanged and report its boolean outcome through R.status. Nothing is stored in
 * the controller apart from the injected service.
 */
package com.galladex.hzims.operational.fill.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.entity.InsertUseEntity;
import com.galladex.hzims.operational.fill.service.InsertUseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/insert/use")
@Api(value = "泵站用电量填报", tags = "接入泵站用电量填报")
public class InsertUseController extends BladeController {

    private final InsertUseService service;


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "新增", notes = "传入InsertUseEntity对象")
    public R save(@RequestBody InsertUseEntity entity) {
        // Unlike update, this binding carries no @Valid, so the entity reaches save without bean
        // validation.
        return R.status(service.save(entity));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "逻辑删除", notes = "传入id字符串以逗号分隔")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids string becomes a Long list, e.g. "12,15" gives [12, 15], and is
        // deleted logically in a single service call.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody InsertUseEntity entity) {
        // Bean validation runs on the body first; if updateById returns false, the response is a
        // failure status.
        return R.status(service.updateById(entity));
    }

    /**
     * Spring uses this sole constructor to supply the service.
     */
    public InsertUseController(final InsertUseService service) {
        this.service = service;
    }
}
