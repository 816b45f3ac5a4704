/*
 * Serves /over endpoints that take an OverReqDTO rather than an entity. They call OverService's
 * own add, del and update methods instead of the save, deleteLogic and updateById calls seen in
 * InsertPowerController and similar controllers, and also offer a paged list. Each write's boolean
 * becomes an R status; the list returns the service's R as is.
 */
package com.galladex.hzims.operational.fill.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.dto.OverReqDTO;
import com.galladex.hzims.operational.fill.service.OverService;
import com.galladex.hzims.operational.fill.vo.OverVo;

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

/**
 * <p>
 * 前端控制器
 * </p>
 *
 */
@RestController
@RequestMapping("/over")
@Api(value = "检修卡填报", tags = "检修卡填报")
public class OverController extends BladeController {

    private final OverService service;


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "新增", notes = "传入OverEntity对象")
    public R save(@RequestBody OverReqDTO dto) {
        // The DTO goes to add without bean validation; update is the only endpoint here with
        // @Valid.
        return R.status(service.add(dto));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "逻辑删除", notes = "传入id字符串以逗号分隔")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Parsed ids, e.g. "3,8" to [3, 8], go to del in one call rather than to deleteLogic.
        return R.status(service.del(Func.toLongList(ids)));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OverReqDTO dto) {
        // The DTO is validated before update runs; a false result gives a failure status.
        return R.status(service.update(dto));
    }

    /**
     * 分页 列表
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "查询条件：createDept,fileName,startTime,endTime")
    public R<IPage<OverVo>> list(OverVo vo, Query query) {
        // OverVo acts as the filter and is bound from query parameters together with the paging
        // Query.
        return service.pageCondition(vo, query);
    }


    public OverController(final OverService service) {
        this.service = service;
    }
}
