/*
 * Serves REST endpoints under /em/param to look up, page, add, edit and logically delete equipment
 * parameter records, plus one endpoint that returns a grouped count from the parameter service.
 * Detail and list build their MyBatis-Plus filters from request data through Condition, so
 * filtering is set by which fields or parameters the caller sends. The write endpoints hand the
 * validated body straight to the service and wrap its boolean result with R.status. Remove expects
 * a comma-separated id list.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmParamEntity;
import com.galladex.hzims.equipment.service.IEmInfoService;
import com.galladex.hzims.equipment.service.IEmParamService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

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

/**
 * 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/em/param")
@Api(value = "设备参数", tags = "设备参数")
public class EmParamController extends BladeController {

    private final IEmParamService emParamService;
    private final IEmInfoService emInfoService;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入em_param")
    public R<EmParamEntity> detail(EmParamEntity emParam) {
        // Condition turns the bound fields of the request object into query conditions;
        // MyBatis-Plus getOne throws when more than one row matches, so callers must send fields
        // that pick out a single record.
        EmParamEntity detail = emParamService.getOne(Condition.getQueryWrapper(emParam));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入em_param")
    @ApiImplicitParams({
    })
    public R<IPage<EmParamEntity>> list(@ApiIgnore @RequestParam Map<String, Object> emParam, Query query) {
        // The raw request-parameter map becomes the filter for the entity's columns, while Query
        // carries the paging values that Condition.getPage turns into the page request.
        QueryWrapper<EmParamEntity> queryWrapper = Condition.getQueryWrapper(emParam, EmParamEntity.class);
        IPage<EmParamEntity> pages = emParamService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入em_param")
    public R save(@Valid @RequestBody EmParamEntity emParam) {
        return R.status(emParamService.save(emParam));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入em_param")
    public R update(@Valid @RequestBody EmParamEntity emParam) {
        boolean b = emParamService.updateById(emParam);
        return R.status(b);
    }

    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入em_param")
    public R submit(@Valid @RequestBody EmParamEntity emParam) {
        // MyBatis-Plus saveOrUpdate inserts when the id is null; otherwise it updates the matching
        // row, inserting if no row has that id.
        boolean b = emParamService.saveOrUpdate(emParam);
        return R.status(b);
    }


    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids are parsed into longs, and the rows are marked deleted through
        // deleteLogic.
        boolean b = emParamService.deleteLogic(Func.toLongList(ids));
        return R.status(b);
    }

    @PostMapping("/getRideCountGroupEmIdByDepts")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R getRideCountGroupEmIdByDepts() {
        // Passes null as the only argument and returns whatever the service computes for it as the
        // data payload.
        return R.data(emParamService.getRideCountGroupEmIdByDepts(null));
    }


}
