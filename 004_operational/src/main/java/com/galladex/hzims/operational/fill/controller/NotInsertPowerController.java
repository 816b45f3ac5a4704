/*
 * Serves /notInsert/power with a combined save-or-update endpoint, logical delete and a paged
 * list, all delegating to NotInsertPowerService. The writes return R.status of the service's
 * boolean. The list endpoint returns the service's R unchanged, so paging results and any messages
 * are built by the service. No endpoint here applies @Valid to its input.
 */
package com.galladex.hzims.operational.fill.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.entity.NotInsertPowerEntity;
import com.galladex.hzims.operational.fill.service.NotInsertPowerService;
import com.galladex.hzims.operational.fill.vo.NotInsertPowerVo;
import com.galladex.hzims.operational.fill.vo.QueryVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
@RequestMapping("/notInsert/power")
@Api(value = "水电站发电量填报", tags = "未接入电站历史发电量填报")
public class NotInsertPowerController extends BladeController {

    private final NotInsertPowerService service;


    /**
     * 新增或修改
     */
    @PostMapping("/saveOrUpdate")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "新增", notes = "传入InsertPowerEntity对象")
    public R saveOrUpdate(@RequestBody NotInsertPowerEntity entity) {
        // One endpoint covers both new and edited records; the entity goes to saveUpdate as
        // received, and its boolean becomes the status.
        return R.status(service.saveUpdate(entity));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "逻辑删除", notes = "传入id字符串以逗号分隔")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Ids such as "4,9" are parsed into [4, 9] by Func.toLongList before the logical delete.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 分页 列表
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "查询条件：：startTime,endTime,stationCode")
    public R<IPage<NotInsertPowerVo>> list(QueryVo filter, Query query) {
        // Neither argument has @RequestBody, so Spring fills both the filter and the paging object
        // from the request's query parameters.
        return service.pageCondition(filter, query);
    }

    public NotInsertPowerController(final NotInsertPowerService service) {
        this.service = service;
    }
}
