/*
 * Offers REST endpoints for the daily maintenance ledger: logical delete, save, update, detail and
 * a paged list. Write endpoints validate the body with @Valid and report the service's boolean
 * result through R.status, while read endpoints return the service's own R result. Unlike the
 * library controller, no period check happens here before saving or updating.
 */
package com.galladex.hzims.operational.maintenance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceParameterDTO;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceParameterService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceParameterVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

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

/**
 * @ClassName: OperMaintenanceParameterController
 * @Description: 日常维护台账Controller
 */
@RestController
@AllArgsConstructor
@RequestMapping("/maintenance/parameter")
@Api(tags = "日常维护台账")
public class OperMaintenanceParameterController extends BladeController {
    /**
     * Every endpoint delegates to this service, which is injected through the constructor.
     */
    private final IOperMaintenanceParameterService parameterService;

    /**
     * 逻辑删除
     * @param ids
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Ids come as one comma-separated string, for example "5,9", and are split into longs
        // before the logical delete.
        return R.status(parameterService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 新增 日常维护台账
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody OperMaintenanceParameterDTO req) {
        // Only the @Valid constraints on the DTO are checked before the insert, and a false result
        // is reported as a failed status.
        return R.status(parameterService.save(req));
    }

    /**
     * 修改 日常维护台账
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OperMaintenanceParameterDTO req) {
        // The update is performed by id, using the id carried inside the request body.
        return R.status(parameterService.updateById(req));
    }

    /**
     * 详情 日常维护台账
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<OperMaintenanceParameterVO> detail(@RequestParam Long id) {
        // The view object and its wrapping response are both built by the service.
        return parameterService.detail(id);
    }

    /**
     * 分页 日常维护台账
     * @param req
     * @param query
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:emCode,typeCode,refLibraryId,disposer")
    public R<IPage<OperMaintenanceParameterVO>> list(OperMaintenanceParameterDTO req, Query query) {
        // The list accepts emCode, typeCode, refLibraryId and disposer as filters, taken from
        // query parameters, and Query supplies the page number and the page size.
        return parameterService.list(req, query);
    }

}
