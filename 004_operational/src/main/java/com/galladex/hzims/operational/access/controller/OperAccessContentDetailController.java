/*
 * Serves REST endpoints under /access/content/detail to manage the detail rows of maintenance
 * projects: create, update, soft-delete, read one and page. Each handler forwards to the injected
 * detail service. Saves go through the service's own doSave, while updates use the generic
 * updateById and turn its boolean into an R. Paging is filtered by the parent content id given as
 * a query parameter.
 */
package com.galladex.hzims.operational.access.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.dto.OperAccessContentDetailDTO;
import com.galladex.hzims.operational.access.service.IOperAccessContentDetailService;
import com.galladex.hzims.operational.access.vo.OperAccessContentDetailVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/access/content/detail")
@Api(tags = "检修项目明细")
public class OperAccessContentDetailController extends BladeController {

    /**
     * Set once in the constructor and used by every handler.
     */
    private final IOperAccessContentDetailService service;

    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // For example, ids "12,13" becomes [12, 13] before the logical delete; a false result from
        // the service becomes a failure R.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody OperAccessContentDetailDTO req) {
        // The R comes back from the service as it is, so validation beyond the @Valid annotations
        // happens there.
        return service.doSave(req);
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OperAccessContentDetailDTO req) {
        // No service-specific update logic runs here; the DTO, including its id, goes straight to
        // updateById.
        return R.status(service.updateById(req));
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<OperAccessContentDetailVO> detail(@RequestParam Long id) {
        return service.detail(id);
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:contentId")
    public R<IPage<OperAccessContentDetailVO>> list(OperAccessContentDetailDTO req, Query query) {
        // Passing contentId as a query parameter limits the page to the details of one project,
        // because the DTO is bound from the query string.
        return service.list(req, query);
    }

    /**
     * This is the only constructor, so Spring supplies the service here.
     */
    public OperAccessContentDetailController(final IOperAccessContentDetailService service) {
        this.service = service;
    }
}
