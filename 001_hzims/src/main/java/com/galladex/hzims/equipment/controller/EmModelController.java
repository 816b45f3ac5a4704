/*
 * Exposes CRUD endpoints under /em/model for device model templates. Each endpoint hands the bound
 * entity, parameter map or id string straight to IEmModelService with no checks of its own, and
 * wraps the outcome in R. Detail and list turn request values into query conditions, save, update
 * and submit write the posted entity, and remove logically deletes by id.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmModelEntity;
import com.galladex.hzims.equipment.service.IEmModelService;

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
 * 设备母版 控制器
 *
 */
@RestController
@RequestMapping("/em/model")
@AllArgsConstructor
@Api(value = "设备母版", tags = "设备母版")
public class EmModelController extends BladeController {

    /**
     * Only dependency, set through the Lombok-generated constructor.
     */
    private final IEmModelService em_modelService;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入em_model")
    public R<EmModelEntity> detail(EmModelEntity em_model) {
        // Non-null fields of the bound entity become equality conditions. When none match, the
        // data is null; when several match, MyBatis-Plus getOne throws rather than picking one.
        EmModelEntity detail = em_modelService.getOne(Condition.getQueryWrapper(em_model));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入em_model")
    @ApiImplicitParams({

    })
    public R<IPage<EmModelEntity>> list(@ApiIgnore @RequestParam Map<String, Object> em_model, Query query) {
        // Request parameters are mapped to conditions on EmModelEntity, and paging comes from
        // Query.
        QueryWrapper<EmModelEntity> queryWrapper = Condition.getQueryWrapper(em_model, EmModelEntity.class);
        IPage<EmModelEntity> pages = em_modelService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入em_model")
    public R save(@Valid @RequestBody EmModelEntity em_model) {
        // R.status turns the boolean from the service into a success or failure response.
        return R.status(em_modelService.save(em_model));
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入em_model")
    public R update(@Valid @RequestBody EmModelEntity em_model) {
        // The update is keyed by the posted entity's id.
        return R.status(em_modelService.updateById(em_model));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入em_model")
    public R submit(@Valid @RequestBody EmModelEntity em_model) {
        // MyBatis-Plus inserts when the id is null or matches no row, and otherwise updates that
        // row.
        return R.status(em_modelService.saveOrUpdate(em_model));
    }


    /**
     * 删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated list, such as "3,4", parsed into Long ids for a logical delete.
        boolean result = em_modelService.deleteLogic(Func.toLongList(ids));
        return R.status(result);
    }

}
