/*
 * Serves HTTP endpoints under /SP_PROVIDER for supplier records, delegating every read and write
 * to the provider service. The paged list goes further than the plain equality filter from
 * Condition.getQueryWrapper: when providerName is given it also adds a LIKE match on the name
 * column. getProviderList returns every supplier unpaged and without an R envelope, for callers
 * that need the full set at once.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.WtSpProviderEntity;
import com.galladex.hzims.spare.service.IWtSpProviderService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.system.feign.ISysClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/SP_PROVIDER")
@Api(value = "供应商管理", tags = "供应商管理")
public class WtSpProviderController extends BladeController {


    /**
     * The supplier service behind every endpoint here, set once in the constructor.
     */
    private final IWtSpProviderService SP_PROVIDERService;
    private final ISysClient sysClient;
    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入SP_PROVIDER")
    public R<WtSpProviderEntity> detail(WtSpProviderEntity SP_PROVIDER) {
        // Request parameters bound onto the entity become equality conditions. getOne throws on
        // multiple matches and yields null data on none.
        WtSpProviderEntity detail = SP_PROVIDERService.getOne(Condition.getQueryWrapper(SP_PROVIDER));
        return R.data(detail);
    }

    /**
     * 获取供应商列表
     */
    @GetMapping("/getProviderList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "获取供应商列表")
    public List<WtSpProviderEntity> getProviderList() {
        // list() with no wrapper returns every row, so the response grows with the supplier table.
        List<WtSpProviderEntity> list = SP_PROVIDERService.list();
        return list;
    }


    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入SP_PROVIDER")
    public R<IPage<WtSpProviderEntity>> list(WtSpProviderEntity providerEntity, Query query) {
        QueryWrapper<WtSpProviderEntity> queryWrapper = Condition.getQueryWrapper(providerEntity);
        // Func.isNotEmpty skips both null and blank input, so the name filter applies only when
        // text is supplied.
        if (Func.isNotEmpty(providerEntity.getProviderName())) {
            // This is a substring match on the name column, so providerName "Steel" matches a name
            // containing "Steel" anywhere.
            queryWrapper.lambda().like(WtSpProviderEntity::getName, providerEntity.getProviderName());
        }
        // The page size and index come from Query, and both filters are applied within that page.
        IPage<WtSpProviderEntity> pages = SP_PROVIDERService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }

    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入SP_PROVIDER")
    public R save(@Valid @RequestBody WtSpProviderEntity SP_PROVIDER) {
        // @Valid runs before this line, and R.status turns the insert's boolean into the response
        // state.
        return R.status(SP_PROVIDERService.save(SP_PROVIDER));
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入SP_PROVIDER")
    public R update(@Valid @RequestBody WtSpProviderEntity SP_PROVIDER) {
        // The body must carry the primary key. A key with no matching row gives a false status.
        return R.status(SP_PROVIDERService.updateById(SP_PROVIDER));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入SP_PROVIDER")
    @ApiIgnore
    public R submit(@Valid @RequestBody WtSpProviderEntity SP_PROVIDER) {
        // Inserts when the id is null or unknown, and otherwise updates the existing row.
        return R.status(SP_PROVIDERService.saveOrUpdate(SP_PROVIDER));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // A comma-separated id string such as "4,9" becomes a list of longs, and those rows are
        // flagged as deleted.
        return R.status(SP_PROVIDERService.deleteLogic(Func.toLongList(ids)));
    }


    /**
     * Both collaborators arrive through the constructor.
     */
    public WtSpProviderController(final IWtSpProviderService SP_PROVIDERService, final ISysClient sysClient) {
        this.SP_PROVIDERService = SP_PROVIDERService;
        this.sysClient = sysClient;
    }
}
