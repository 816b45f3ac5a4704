/*
 * Exposes REST endpoints for remote-control permission records: save, paged list, detail, update
 * and delete. Each endpoint hands its input straight to the injected IControlUsersService and
 * wraps the result in R, using R.status for boolean write results and R.data for returned records.
 */
package com.galladex.hzims.operational.station.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.station.entity.ControlUsersEntity;
import com.galladex.hzims.operational.station.service.IControlUsersService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 遥控权限管理
 */
@RestController
@RequestMapping("/station/controlUsers")
@Api(value = "遥控权限管理", tags = "遥控权限管理")
public class ControlUsersController extends BladeController {
    /**
     * Set once by the constructor at the end of the class; every endpoint delegates to it.
     */
    private final IControlUsersService controlUsersService;

    /**
     * 保存
     */
    @PostMapping("/save")
    @ApiOperation(value = "保存")
    @ApiOperationSupport(order = 1)
    public R<Boolean> save(@RequestBody ControlUsersEntity req) {
        // The JSON body is bound to the entity; R.status turns the service's true or false into a
        // success or failure response.
        return R.status(controlUsersService.save(req));
    }

    /**
     * 分页查询
     */
    @GetMapping("/listPage")
    @ApiOperation(value = "分页查询")
    @ApiOperationSupport(order = 2)
    public R<IPage<ControlUsersEntity>> listPage(ControlUsersEntity req, Query query) {
        // Fields of req are bound from query parameters and Query carries the paging values; both
        // go to listPage unchanged.
        return R.data(controlUsersService.listPage(req, query));
    }

    /**
     * 查看详情
     */
    @GetMapping("/detail")
    @ApiOperation(value = "查看详情")
    @ApiOperationSupport(order = 3)
    public R<ControlUsersEntity> detail(@RequestParam Long id) {
        // id is a required query parameter, so Spring rejects a request without it before this
        // method runs.
        return R.data(controlUsersService.detail(id));
    }

    /**
     * 编辑
     */
    @PutMapping("/update")
    @ApiOperation(value = "编辑")
    @ApiOperationSupport(order = 4)
    public R<Boolean> update(@RequestBody ControlUsersEntity req) {
        return R.status(controlUsersService.update(req));
    }

    /**
     * 删除
     */
    @DeleteMapping("/remove/{ids}")
    @ApiOperation(value = "删除")
    @ApiOperationSupport(order = 5)
    public R<Boolean> remove(@PathVariable String ids) {
        // ids arrives as one path segment and reaches the service as the raw string.
        return R.status(controlUsersService.remove(ids));
    }


    public ControlUsersController(final IControlUsersService controlUsersService) {
        this.controlUsersService = controlUsersService;
    }
}
