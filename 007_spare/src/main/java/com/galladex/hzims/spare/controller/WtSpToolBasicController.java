/*
 * Serves HTTP endpoints under /SP_TOOL_BASIC for tool ledger records. Reads go through custom
 * service queries that return WtSpToolBasicVO rows, not the generic query wrapper the sibling
 * controllers use. Two paging endpoints differ in who builds the page: list passes the raw Query
 * to the service and is hidden from the API docs, while pageList builds the page here and filters
 * with a VO. Writes follow the same save, update, saveOrUpdate and logical-delete pattern.
 */
package com.galladex.hzims.spare.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;
import com.galladex.hzims.spare.service.IWtSpToolBasicService;
import com.galladex.hzims.spare.vo.WtSpToolBasicVO;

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
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

import springfox.documentation.annotations.ApiIgnore;

@RestController
@RequestMapping("/SP_TOOL_BASIC")
@Api(value = "工具台账管理", tags = "工具台账管理")
public class WtSpToolBasicController extends BladeController {


    /**
     * Every endpoint in this controller calls this service.
     */
    private final IWtSpToolBasicService SP_TOOL_BASICService;

    /**
     * 详情
     */
    @GetMapping("/detailReceice")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "台账详情", notes = "传入SP_TOOL_BASIC")
    public R<List<WtSpToolBasicVO>> getDetailReceive(WtSpToolBasicEntity spToolBasicEntity) {
        // The endpoint under /detailReceice returns a list of VOs matching the bound entity, not a
        // single record. An empty result gives an empty or null data field, depending on the
        // service.
        List<WtSpToolBasicVO> list = SP_TOOL_BASICService.getDetailReceive(spToolBasicEntity);
        return R.data(list);
    }


    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "旧分页", notes = "传入toolBasicEntity")
    @ApiIgnore
    public R<IPage<WtSpToolBasicVO>> list(WtSpToolBasicEntity toolBasicEntity, Query query) {
        // Here the service receives the unconverted Query and builds paging itself. @ApiIgnore
        // keeps this older variant out of the generated docs.
        IPage<WtSpToolBasicVO> pages = SP_TOOL_BASICService.selectPage(toolBasicEntity, query);
        return R.data(pages);
    }
    /**
     * 分页
     */
    @GetMapping("/pageList")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入toolBasicEntity")
    public R<IPage<WtSpToolBasicVO>> pageList(WtSpToolBasicVO toolBasicVO, Query query) {
        // The controller converts Query into a page first, so the service only applies the VO's
        // filters within it.
        IPage<WtSpToolBasicVO> pages = SP_TOOL_BASICService.selectPageList(Condition.getPage(query), toolBasicVO);
        return R.data(pages);
    }

    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入SP_TOOL_BASIC")
    public R save(@Valid @RequestBody WtSpToolBasicEntity SP_TOOL_BASIC) {
        // @Valid rejects a malformed body before the insert, and R.status reflects its boolean.
        return R.status(SP_TOOL_BASICService.save(SP_TOOL_BASIC));
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入SP_TOOL_BASIC")
    public R update(@Valid @RequestBody WtSpToolBasicEntity SP_TOOL_BASIC) {
        // The primary key in the body selects the row. No matching row means a false status.
        return R.status(SP_TOOL_BASICService.updateById(SP_TOOL_BASIC));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入SP_TOOL_BASIC")
    public R submit(@Valid @RequestBody WtSpToolBasicEntity SP_TOOL_BASIC) {
        // Unlike the other controllers' submit, this one is not hidden from the docs. It inserts
        // when the id is null or unknown, and otherwise updates.
        return R.status(SP_TOOL_BASICService.saveOrUpdate(SP_TOOL_BASIC));
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList turns "2,5" into [2, 5], and those ledger rows are flagged as deleted.
        return R.status(SP_TOOL_BASICService.deleteLogic(Func.toLongList(ids)));
    }


    /**
     * The only dependency is injected here.
     */
    public WtSpToolBasicController(final IWtSpToolBasicService SP_TOOL_BASICService) {
        this.SP_TOOL_BASICService = SP_TOOL_BASICService;
    }
}
