/*
 * Serves HTTP endpoints under /SP_TOTAL for spare-part stock totals. The detail and hidden list
 * endpoints filter with the generic entity-to-wrapper conversion. pageList and warnPageList
 * instead take a WtSpToolVO filter and a page built from Query, and rely on dedicated service
 * queries that return VO pages. The warning list uses its own service method, separate from the
 * normal stock page. Writes delegate to the stock service and report its boolean through R.status.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;
import com.galladex.hzims.spare.service.IWtSpBasicService;
import com.galladex.hzims.spare.service.IWtSpTotalService;
import com.galladex.hzims.spare.vo.WtSpToolVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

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

@RestController
@RequestMapping("/SP_TOTAL")
@Api(value = "备品备件库存", tags = "备品备件库存")
public class WtSpTotalController extends BladeController {


    /**
     * All endpoints here use this stock service.
     */
    private final IWtSpTotalService SP_TOTALService;
    private final IWtSpBasicService basicService;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入SP_TOTAL")
    public R<WtSpTotalEntity> detail(WtSpTotalEntity SP_TOTAL) {
        // Bound request fields act as equality filters. getOne throws when several rows match and
        // yields null data when none do.
        WtSpTotalEntity detail = SP_TOTALService.getOne(Condition.getQueryWrapper(SP_TOTAL));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiIgnore
    @ApiOperation(value = "分页", notes = "传入SP_TOTAL")
    public R<IPage<WtSpTotalEntity>> list(WtSpTotalEntity SP_TOTAL, Query query) {
        // @ApiIgnore keeps this generic entity-filtered page out of the docs. pageList is the
        // documented paging endpoint.
        IPage<WtSpTotalEntity> pages = SP_TOTALService.page(Condition.getPage(query), Condition.getQueryWrapper(SP_TOTAL));
        return R.data(pages);
    }

    /**
     * 分页
     */
    @GetMapping("/pageList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入spToolVO")
    public R<IPage<WtSpToolVO>> pageList(WtSpToolVO spToolVO, Query query) {
        // The page comes from Query's current and size values, and the VO carries the filters for
        // the service's custom query.
        IPage<WtSpToolVO> pages = SP_TOTALService.selectSpToolList(Condition.getPage(query), spToolVO);
        return R.data(pages);
    }
    @GetMapping("/warnPageList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "库存预警列表", notes = "传入spToolVO")
    public R<IPage<WtSpToolVO>> warnPageList(WtSpToolVO spToolVO, Query query) {
        // This uses the same page-and-VO inputs as pageList but calls a separate service query to
        // list stock warnings.
        IPage<WtSpToolVO> pages = SP_TOTALService.warnPageList(Condition.getPage(query), spToolVO);
        return R.data(pages);
    }
    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入SP_TOTAL")
    public R save(@Valid @RequestBody WtSpTotalEntity SP_TOTAL) {
        // @Valid runs first, then the insert's boolean becomes the response status.
        return R.status(SP_TOTALService.save(SP_TOTAL));
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入SP_TOTAL")
    public R update(@Valid @RequestBody WtSpTotalEntity SP_TOTAL) {
        // Needs the primary key in the body. A key matching no row gives a false status.
        return R.status(SP_TOTALService.updateById(SP_TOTAL));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入SP_TOTAL")
    @ApiIgnore
    public R submit(@Valid @RequestBody WtSpTotalEntity SP_TOTAL) {
        // Inserts when the id is null or unknown, otherwise updates, and is hidden from the docs.
        return R.status(SP_TOTALService.saveOrUpdate(SP_TOTAL));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // A comma-separated string such as "1,8" is parsed into longs, and those stock rows are
        // flagged as deleted.
        return R.status(SP_TOTALService.deleteLogic(Func.toLongList(ids)));
    }


    /**
     * Both services are injected through the constructor.
     */
    public WtSpTotalController(final IWtSpTotalService SP_TOTALService, final IWtSpBasicService basicService) {
        this.SP_TOTALService = SP_TOTALService;
        this.basicService = basicService;
    }
}
