/*
 * Serves /sp_warehouse_out endpoints for warehouse-out records, each delegating to
 * ISpWarehouseOutService. Reads return SpWarehouseOutVO, not raw entities. /detail hands the bound
 * entity to getDetail, and both paged routes hand a VO filter plus a page built from Query to the
 * service. /list and /warnList take the same inputs and differ only in the service query they run:
 * selectPageList or selectWarnPage. Writes accept a @Valid JSON body and return only a success
 * flag through R.status.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.SpWarehouseOutEntity;
import com.galladex.hzims.spare.service.ISpWarehouseOutService;
import com.galladex.hzims.spare.vo.SpWarehouseOutVO;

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

/**
 * 出库单表 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/sp_warehouse_out")
@Api(value = "出库单管理", tags = "出库单管理")
public class SpWarehouseOutController extends BladeController {

    /**
     * Final field injected through the Lombok-generated constructor, and the only dependency of
     * every endpoint.
     */
    private final ISpWarehouseOutService sp_warehouse_outService;



    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入sp_warehouse_out")
    public R<SpWarehouseOutVO> detail(SpWarehouseOutEntity sp_warehouse_out) {
        // The entity bound from query parameters goes whole to getDetail, which decides how the
        // record is located and what the VO carries.
        SpWarehouseOutVO detail = sp_warehouse_outService.getDetail(sp_warehouse_out);
        return R.data(detail);
    }

    /**
     * 分页 出库单表
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入sp_warehouse_out")
    public R<IPage<SpWarehouseOutVO>> list(SpWarehouseOutVO warehouseOutVO, Query query) {
        // /list returns VOs through selectPageList. This controller has no raw-entity page.
        IPage<SpWarehouseOutVO> pages = sp_warehouse_outService.selectPageList(Condition.getPage(query), warehouseOutVO);
        return R.data(pages);
    }

    /**
     * 分页 出库单表
     */
    @GetMapping("/warnList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "工单预警", notes = "传入sp_warehouse_out")
    public R<IPage<SpWarehouseOutVO>> warnList(SpWarehouseOutVO warehouseOutVO, Query query) {
        // Same inputs as /list, but selectWarnPage decides which records appear on this page.
        IPage<SpWarehouseOutVO> pages = sp_warehouse_outService.selectWarnPage(Condition.getPage(query), warehouseOutVO);
        return R.data(pages);
    }

    /**
     * 新增 出库单表
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入sp_warehouse_out")
    public R save(@Valid @RequestBody SpWarehouseOutEntity sp_warehouse_out) {
        // The response carries only the boolean result of the insert, not the saved record.
        return R.status(sp_warehouse_outService.save(sp_warehouse_out));
    }

    /**
     * 修改 出库单表
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入sp_warehouse_out")
    public R update(@Valid @RequestBody SpWarehouseOutEntity sp_warehouse_out) {
        // updateById finds its row by the body's id, so that id must be present.
        return R.status(sp_warehouse_outService.updateById(sp_warehouse_out));
    }

    /**
     * 新增或修改 出库单表
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入sp_warehouse_out")
    public R submit(@Valid @RequestBody SpWarehouseOutEntity sp_warehouse_out) {
        // Whether this inserts or updates is left to the service's saveOrUpdate.
        return R.status(sp_warehouse_outService.saveOrUpdate(sp_warehouse_out));
    }

    /**
     * 逻辑删除 出库单表
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // A value such as "11,12" becomes [11, 12] through Func.toLongList before the logical
        // delete.
        return R.status(sp_warehouse_outService.deleteLogic(Func.toLongList(ids)));
    }
}
