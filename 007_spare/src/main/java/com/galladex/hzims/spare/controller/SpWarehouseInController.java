/*
 * Serves /sp_warehouse_in endpoints for warehouse-in records, and each one passes straight through
 * to ISpWarehouseInService. Reads come in two forms. /list pages raw entities with a filter built
 * by Condition and is hidden from the docs. /pageList and /detail hand a VO or an entity to
 * service methods that return SpWarehouseInVO, so any joining or enrichment happens in the
 * service. Writes take a @Valid JSON body and report only the service's boolean outcome through
 * R.status. No state is kept between calls beyond the injected service.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.SpWarehouseInEntity;
import com.galladex.hzims.spare.service.ISpWarehouseInService;
import com.galladex.hzims.spare.vo.SpWarehouseInVO;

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
 * 入库单表 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/sp_warehouse_in")
@Api(value = "入库单管理", tags = "入库单管理")
public class SpWarehouseInController extends BladeController {

    /**
     * Final field filled by the Lombok-generated constructor, which gives Spring constructor
     * injection.
     */
    private final ISpWarehouseInService sp_warehouse_inService;



    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入sp_warehouse_in")
    public R<SpWarehouseInVO> detail(SpWarehouseInEntity sp_warehouse_in) {
        // The generic Condition lookup is not used here. The whole bound entity goes to getDetail,
        // which decides how to find the record and builds the VO.
        SpWarehouseInVO detail = sp_warehouse_inService.getDetail(sp_warehouse_in);
        return R.data(detail);
    }

    /**
     * 分页 入库单表
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入sp_warehouse_in")
    @ApiIgnore
    public R<IPage<SpWarehouseInEntity>> list(SpWarehouseInEntity sp_warehouse_in, Query query) {
        // Non-null query fields act as equality filters, and the page holds plain entities, not
        // VOs.
        IPage<SpWarehouseInEntity> pages = sp_warehouse_inService.page(Condition.getPage(query), Condition.getQueryWrapper(sp_warehouse_in));
        return R.data(pages);
    }

    /**
     * 分页 入库单表
     */
    @GetMapping("/pageList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入sp_warehouse_in")
    public R<IPage<SpWarehouseInVO>> pageList(SpWarehouseInVO warehouseInVO, Query query) {
        // The VO is passed unchanged, so the filter rules live in selectPageList rather than in
        // Condition.
        IPage<SpWarehouseInVO> pages = sp_warehouse_inService.selectPageList(Condition.getPage(query), warehouseInVO);
        return R.data(pages);
    }

    /**
     * 新增 入库单表
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入sp_warehouse_in")
    public R save(@Valid @RequestBody SpWarehouseInEntity sp_warehouse_in) {
        // Only success or failure comes back, and the saved record itself is not returned.
        return R.status(sp_warehouse_inService.save(sp_warehouse_in));
    }

    /**
     * 修改 入库单表
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入sp_warehouse_in")
    public R update(@Valid @RequestBody SpWarehouseInEntity sp_warehouse_in) {
        // The body's id picks the row to update, so a body without one cannot target a record.
        return R.status(sp_warehouse_inService.updateById(sp_warehouse_in));
    }

    /**
     * 新增或修改 入库单表
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入sp_warehouse_in")
    public R submit(@Valid @RequestBody SpWarehouseInEntity sp_warehouse_in) {
        // The service chooses insert or update, so one call covers both new and edited records.
        return R.status(sp_warehouse_inService.saveOrUpdate(sp_warehouse_in));
    }

    /**
     * 逻辑删除 入库单表
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated list such as "4,9", parsed to [4, 9] before the logical delete.
        return R.status(sp_warehouse_inService.deleteLogic(Func.toLongList(ids)));
    }
}
