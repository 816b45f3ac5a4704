/*
 * Exposes CRUD HTTP endpoints under /sp_revert for SpRevertEntity records, passing each request
 * straight to ISpRevertService. GET endpoints bind query parameters onto an entity and turn it
 * into a query filter through Condition. POST endpoints take a JSON body, checked by @Valid before
 * the service is called. Results are wrapped in R, either as data or as a success flag built from
 * the boolean the service returns. @ApiIgnore hides the whole controller from the generated API
 * docs, but its routes are still served.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.SpRevertEntity;
import com.galladex.hzims.spare.service.ISpRevertService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * sp_revert 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/sp_revert")
@Api(value = "", tags = "")
@ApiIgnore
public class SpRevertController extends BladeController {

    /**
     * Set by the constructor Lombok generates for final fields, and the only collaborator every
     * endpoint delegates to.
     */
    private final ISpRevertService sp_revertService;



    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入sp_revert")
    public R<SpRevertEntity> detail(SpRevertEntity sp_revert) {
        // Non-null fields bound from the query string become equality conditions. If the filter
        // matches more than one row, MyBatis-Plus getOne raises an error, and if nothing matches
        // the returned data is null.
        SpRevertEntity detail = sp_revertService.getOne(Condition.getQueryWrapper(sp_revert));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入sp_revert")
    public R<IPage<SpRevertEntity>> list(SpRevertEntity sp_revert, Query query) {
        // Condition.getPage turns the Query's paging and sort parameters into the IPage that the
        // service fills.
        IPage<SpRevertEntity> pages = sp_revertService.page(Condition.getPage(query), Condition.getQueryWrapper(sp_revert));
        return R.data(pages);
    }

    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入sp_revert")
    public R save(@Valid @RequestBody SpRevertEntity sp_revert) {
        return R.status(sp_revertService.save(sp_revert));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入sp_revert")
    public R update(@Valid @RequestBody SpRevertEntity sp_revert) {
        // updateById finds its row by the id in the body, so the body must carry it.
        return R.status(sp_revertService.updateById(sp_revert));
    }

    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入sp_revert")
    public R submit(@Valid @RequestBody SpRevertEntity sp_revert) {
        // The service chooses between insert and update, so one endpoint serves both creating and
        // editing.
        return R.status(sp_revertService.saveOrUpdate(sp_revert));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string such as "3,8,15", which Func.toLongList turns into [3,
        // 8, 15] before the logical delete.
        return R.status(sp_revertService.deleteLogic(Func.toLongList(ids)));
    }
}
