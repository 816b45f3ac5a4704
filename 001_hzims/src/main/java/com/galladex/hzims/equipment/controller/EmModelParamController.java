/*
 * Exposes CRUD endpoints under /em/model/param for the parameters of device model templates,
 * passing each request directly to IEmModelParamService and wrapping the result in R. Detail,
 * paged list and unpaged list turn request values into query conditions on EmModelParamEntity,
 * while save, update and submit write the posted entity. Remove logically deletes by a
 * comma-separated id list. No endpoint performs extra validation beyond @Valid on the request
 * body.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.EmModelParamEntity;
import com.galladex.hzims.equipment.service.IEmModelParamService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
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
 * 设备母版参数 控制器
 *
 */
@RestController
@RequestMapping("/em/model/param")
@AllArgsConstructor
@Api(value = "设备母版参数", tags = "设备母版参数")
public class EmModelParamController extends BladeController {

    /**
     * Only dependency, set through the Lombok-generated constructor.
     */
    private final IEmModelParamService em_model_paramService;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入em_model_param")
    public R<EmModelParamEntity> detail(EmModelParamEntity em_model_param) {
        // Non-null fields of the bound entity become equality conditions. No match gives null
        // data, and more than one match makes MyBatis-Plus getOne throw.
        EmModelParamEntity detail = em_model_paramService.getOne(Condition.getQueryWrapper(em_model_param));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入em_model_param")
    @ApiImplicitParams({

    })
    public R<IPage<EmModelParamEntity>> list(@ApiIgnore @RequestParam Map<String, Object> em_model_param, Query query) {
        // Request parameters become query conditions, and Query supplies the page number and size.
        QueryWrapper<EmModelParamEntity> queryWrapper = Condition.getQueryWrapper(em_model_param, EmModelParamEntity.class);
        IPage<EmModelParamEntity> pages = em_model_paramService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }

    /**
     * 列表
     */
    @GetMapping("/list/all")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "不分页", notes = "传入em_model_param")
    @ApiImplicitParams({

    })
    public R<List<EmModelParamEntity>> listAll(@ApiIgnore @RequestParam Map<String, Object> em_model_param, Query query) {
        // Conditions are built the same way as in the paged list.
        QueryWrapper<EmModelParamEntity> queryWrapper = Condition.getQueryWrapper(em_model_param, EmModelParamEntity.class);
        // Every matching row is returned in one response, with no page limit.
        List<EmModelParamEntity> list = em_model_paramService.list(queryWrapper);
        return R.data(list);
    }


    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入em_model_param")
    public R save(@Valid @RequestBody EmModelParamEntity em_model_param) {
        // R.status maps the service's boolean to success or failure.
        return R.status(em_model_paramService.save(em_model_param));
    }


    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入em_model_param")
    public R update(@Valid @RequestBody EmModelParamEntity em_model_param) {
        // The update is keyed by the id carried in the posted entity.
        return R.status(em_model_paramService.updateById(em_model_param));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入em_model_param")
    public R submit(@Valid @RequestBody EmModelParamEntity em_model_param) {
        // A null or unknown id leads MyBatis-Plus to insert; an existing id leads to an update of
        // that row.
        return R.status(em_model_paramService.saveOrUpdate(em_model_param));
    }


    /**
     * 删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // For "3,4" both parameters are marked deleted in one call.
        boolean result = em_model_paramService.deleteLogic(Func.toLongList(ids));
        return R.status(result);
    }

}
