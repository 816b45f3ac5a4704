/*
 * Exposes rainfall fill-in records under /rainfall through three endpoints: save-or-update,
 * logical delete by comma-separated ids, and a paged query. Each handler passes its input straight
 * to RainfallService. The first two wrap the service's boolean result with R.status, and the list
 * returns the service's R unchanged.
 */
package com.galladex.hzims.operational.fill.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.fill.entity.RainfallEntity;
import com.galladex.hzims.operational.fill.service.RainfallService;
import com.galladex.hzims.operational.fill.vo.QueryVo;
import com.galladex.hzims.operational.fill.vo.RainfallVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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

@RestController
@RequestMapping("/rainfall")
@AllArgsConstructor
@Api(value = "降雨量填报", tags = "水利降雨量量填报")
public class RainfallController extends BladeController {

    private final RainfallService service;
    /**
     * 新增和修改
     */

    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "新增", notes = "传入InsertPowerEntity对象")
    @PostMapping("/saveOrUpdate")
    public R saveOrUpdate(@RequestBody RainfallEntity entity){
        // saveUpdate decides whether to insert or update; R.status turns its boolean into a
        // success or failure response.
        return R.status(service.saveUpdate(entity));
    }

    /**
     * 逻辑删除
     */
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "逻辑删除", notes = "传入id字符串以逗号分隔")
    @PostMapping("/remove")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids){
        // Func.toLongList splits the ids on commas, so "3,7" becomes [3, 7] before deleteLogic
        // receives it.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 列表查询
     */
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "分页", notes = "查询条件：：startTime,endTime,stationCode")
    @GetMapping("/list")
    public R<IPage<RainfallVo>> list(QueryVo filter, Query query){
        // The filter and the paging Query are bound from request parameters; the service builds
        // the whole response, including the RainfallVo page.
        return service.pageCondition(filter, query);
    }

}
