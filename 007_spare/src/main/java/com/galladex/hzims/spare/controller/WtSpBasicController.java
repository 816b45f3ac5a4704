/*
 * Exposes /SP_BASIC endpoints for spare-part base records, delegating reads and writes to
 * IWtSpBasicService. Beyond detail and paged reads, it serves a temporary stock ledger, a
 * warehouse-scoped page and a selection list driven by raw query parameters. stockList pages the
 * ledger, and stockDetail returns the detail rows for one ledger id. save and update keep each
 * record's code unique before writing. They query for other rows with the same code and abort with
 * a ServiceException if any exist. The other writes and the logical delete pass straight to the
 * service.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.SpTemporaryStockDetailEntity;
import com.galladex.hzims.spare.entity.SpTemporaryStockEntity;
import com.galladex.hzims.spare.entity.WtSpBasicEntity;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpManagementService;
import com.galladex.hzims.spare.vo.WtSpBasicVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.secure.utils.AuthUtil;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springframework.util.Assert;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

/**
 * 备品备件基础信息 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/SP_BASIC")
@Api(value = "备品备件基础信息", tags = "备品备件基础信息")
public class WtSpBasicController extends BladeController {

    /**
     * Final field injected through the Lombok constructor, and the service every endpoint here
     * calls.
     */
    private final IWtSpBasicService SP_BASICService;

    private final IWtSpManagementService SP_MANAGEMENTService;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入SP_BASIC")
    public R<WtSpBasicEntity> detail(WtSpBasicEntity SP_BASIC) {
        // Non-null bound fields become equality filters. getOne raises an error when more than one
        // row matches, and returns null data when none does.
        WtSpBasicEntity detail = SP_BASICService.getOne(Condition.getQueryWrapper(SP_BASIC));
        return R.data(detail);
    }

    /**
     * 分页 备品备件基础信息
     */
    @GetMapping("/list")
    @ApiIgnore
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入SP_BASIC")
    public R<IPage<WtSpBasicEntity>> list(WtSpBasicEntity SP_BASIC, Query query) {
        AuthUtil.getUser();
        // Filters with Condition on the entity's non-null fields and returns plain entities. The
        // route is hidden from the docs.
        IPage<WtSpBasicEntity> pages = SP_BASICService.page(Condition.getPage(query), Condition.getQueryWrapper(SP_BASIC));
        return R.data(pages);
    }

    /**
     * 临时区列表
     */
    @GetMapping("/stockList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "临时库存台账", notes = "传入SP_BASIC")
    public R<IPage<SpTemporaryStockEntity>> stockList(WtSpBasicEntity SP_BASIC, Query query) {
        // The entity and Query go to the service together, so the service builds the page, not
        // Condition here.
        IPage<SpTemporaryStockEntity> pages = SP_BASICService.stockList(SP_BASIC,query);
        return R.data(pages);
    }

     /**
     * 临时区列表
     */
    @GetMapping("/stockDetail")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "临时库存台账明细", notes = "传入SP_BASIC")
    public R<List<SpTemporaryStockDetailEntity>> stockDetail(Long id) {
        // id is a plain query parameter that may be absent, and the service alone decides what
        // that yields.
        List<SpTemporaryStockDetailEntity> list = SP_BASICService.stockDetail(id);
        return R.data(list);
    }



    /**
     * 分页 备品备件基础信息
     */
    @GetMapping("/pageList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入SP_BASIC")
    public R<IPage<WtSpBasicVO>> pageList(WtSpBasicEntity SP_BASIC, Query query,Long warehouseId,String sign) {
        // warehouseId and sign are optional query parameters passed straight through. selectPage
        // decides how they narrow the results.
        IPage<WtSpBasicVO> pages = SP_BASICService.selectPage(SP_BASIC, query,warehouseId,sign);
        return R.data(pages);
    }


    /**
     * 下拉列表
     */
    @GetMapping("/getlist")
    @ApiImplicitParams({
            // These annotations only document code and name for Swagger. The handler receives
            // every query parameter in the map, whose own entry @ApiIgnore keeps out of the docs.
            @ApiImplicitParam(name = "code", value = "编码", paramType = "query", dataType = "string"),
            @ApiImplicitParam(name = "name", value = "名称", paramType = "query", dataType = "string"),
    })
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "备件列表", notes = "传入basic")
    public R<List<WtSpBasicEntity>> getlist(@ApiIgnore @RequestParam Map<String, Object> basic) {
        // The map is handed over unfiltered, so the service decides which keys it reads.
        List<WtSpBasicEntity> list = SP_BASICService.getList(basic);
        return R.data(list);
    }

    /**
     * 新增 备品备件基础信息
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入SP_BASIC")
    public R save(@Valid @RequestBody WtSpBasicEntity SP_BASIC) {
        // Fetches every existing row with the same code before inserting. Only an empty result
        // lets the save go ahead.
        List<WtSpBasicEntity> wtSpBasicEntityList = SP_BASICService.list(Wrappers.<WtSpBasicEntity>lambdaQuery().eq(WtSpBasicEntity::getCode, SP_BASIC.getCode()));
        // Spring's Assert calls the supplier only when the condition is false. This supplier
        // throws ServiceException itself, so the caller gets that exception and message instead of
        // the IllegalArgumentException Assert raises with a returned message.
        Assert.isTrue(CollectionUtil.isEmpty(wtSpBasicEntityList), () -> {
            throw new ServiceException("物资台账物品编码不能重复，保存失败！");
        });
        // Reached only when no existing row has this code.
        return R.status(SP_BASICService.save(SP_BASIC));
    }

    /**
     * 修改 备品备件基础信息
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入SP_BASIC")
    public R update(@Valid @RequestBody WtSpBasicEntity SP_BASIC) {
        // The ne on id leaves the record's own row out of the check. Updating id 5 and keeping
        // code "A" passes, but if row 7 already holds "A" the list is non-empty and the update is
        // refused.
        List<WtSpBasicEntity> wtSpBasicEntityList = SP_BASICService.list(Wrappers.<WtSpBasicEntity>lambdaQuery().eq(WtSpBasicEntity::getCode, SP_BASIC.getCode()).ne(WtSpBasicEntity::getId,SP_BASIC.getId()));
        // As in save, a failed check surfaces as the ServiceException thrown inside the supplier.
        Assert.isTrue(CollectionUtil.isEmpty(wtSpBasicEntityList), () -> {
            throw new ServiceException("物资台账物品编码已存在，保存失败！");
        });
        // Reached only when no other row shares the code.
        return R.status(SP_BASICService.updateById(SP_BASIC));
    }

    /**
     * 新增或修改 备品备件基础信息
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入SP_BASIC")
    @ApiIgnore
    public R submit(@Valid @RequestBody WtSpBasicEntity SP_BASIC) {
        // This path runs no code uniqueness check, unlike save and update, and it is hidden from
        // the docs.
        return R.status(SP_BASICService.saveOrUpdate(SP_BASIC));
    }

    /**
     * 逻辑删除 备品备件基础信息
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids such as "2,6" become [2, 6] for the logical delete.
        return R.status(SP_BASICService.deleteLogic(Func.toLongList(ids)));
    }
}
