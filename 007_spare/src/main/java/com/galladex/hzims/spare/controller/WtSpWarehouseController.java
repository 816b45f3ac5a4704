/*
 * Serves the warehouse endpoints under /SP_WAREHOUSE. Each handler passes its work to
 * IWtSpWarehouseService and wraps the result in R. Read handlers build their filter from the
 * fields bound from the query string, or take paging from a Query. Write handlers validate the
 * JSON body and turn the service's boolean into a status response. The dropdown list is limited to
 * the caller's tenant.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;
import com.galladex.hzims.spare.service.IWtSpWarehouseService;
import com.galladex.hzims.spare.vo.WtSpWarehouseVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.BladeUser;
import org.springblade.core.secure.utils.AuthUtil;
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
 * @Description: 仓库管理
 **/
@RestController
@RequestMapping("/SP_WAREHOUSE")
@Api(value = "仓库管理", tags = "仓库管理")
public class WtSpWarehouseController extends BladeController {


    /**
     * Set once by the constructor at the bottom of the class and never reassigned.
     */
    private final IWtSpWarehouseService warehouseService;


    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入SP_WAREHOUSE")
    public R<WtSpWarehouseEntity> detail(WtSpWarehouseEntity warehouse) {
        // Condition.getQueryWrapper turns the entity bound from the request parameters into query
        // conditions, so the parameters that were supplied decide which warehouse is returned.
        WtSpWarehouseEntity detail = warehouseService.getOne(Condition.getQueryWrapper(warehouse));
        return R.data(detail);
    }

    /**
     * 仓库 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入SP_WAREHOUSE")
    public R<IPage<WtSpWarehouseVO>> list(WtSpWarehouseEntity wtSpWarehouseEntity, Query query) {

        // Paging (current page and size from Query) and filtering are both left to the service,
        // which returns a page object with its records and total.
        IPage<WtSpWarehouseVO> pages = warehouseService.selectPage(wtSpWarehouseEntity, query);

        return R.data(pages);
    }

    /**
     * 仓库列表(下拉框)
     */
    @GetMapping("/selectOptionList")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "仓库列表(下拉框)")
    public R<List<WtSpWarehouseEntity>> selectOptionList(Long deptId) {
        // The user comes from the current request's authentication.
        BladeUser user = AuthUtil.getUser();
        // With no resolved user, the method returns null and not an R wrapper.
        if (null != user) {
            // The tenant is taken from the logged-in user, never from the request; deptId may be
            // null.
            List<WtSpWarehouseEntity> list = warehouseService.selectOptionList(user.getTenantId(), deptId);
            return R.data(list);
        }
        return null;
    }


    /**
     * 仓库 详情
     */
    @GetMapping("/getById")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "传入Id")
    public R<WtSpWarehouseEntity> getById(Long spareId) {
        // The parameter named spareId is used here as the warehouse id.
        WtSpWarehouseEntity detail = warehouseService.selectById(spareId);
        return R.data(detail);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入SP_WAREHOUSE")
    public R save(@Valid @RequestBody WtSpWarehouseEntity warehouse) {
        // R.status maps the service's boolean to a success or failure response.
        return R.status(warehouseService.save(warehouse));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入SP_WAREHOUSE")
    public R update(@Valid @RequestBody WtSpWarehouseEntity warehouse) {
        // updateById finds the row by the primary key carried in the body.
        return R.status(warehouseService.updateById(warehouse));
    }

    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入SP_WAREHOUSE")
    @ApiIgnore
    public R submit(@Valid @RequestBody WtSpWarehouseEntity warehouse) {
        // saveOrUpdate inserts or updates depending on the entity's id. The endpoint is left out
        // of Swagger through @ApiIgnore.
        return R.status(warehouseService.saveOrUpdate(warehouse));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits a comma-separated string, so "3,7" becomes [3, 7]. deleteLogic
        // marks those rows as deleted instead of removing them.
        return R.status(warehouseService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * Constructor injection supplies the only collaborator.
     */
    public WtSpWarehouseController(final IWtSpWarehouseService warehouseService) {
        this.warehouseService = warehouseService;
    }

}
