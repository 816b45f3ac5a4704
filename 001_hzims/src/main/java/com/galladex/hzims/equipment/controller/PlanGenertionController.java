/*
 * Serves REST endpoints under /plan/generation for station planned-generation records: single
 * lookup, paging, single and batch save-or-update, logical delete, and a trigger that fills in
 * actual generation for past dates. Detail builds its filter with Condition, while paging and both
 * save paths call the service's own do methods. The save paths return the R that the service
 * builds, so any failure message comes from the service.
 */
package com.galladex.hzims.equipment.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.entity.PlanGenerationEntity;
import com.galladex.hzims.equipment.service.IPlanGenerationService;
import com.galladex.hzims.equipment.vo.PlanGenerationVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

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

/**
 * 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/plan/generation")
@Api(value = "站点计划发电量", tags = "站点计划发电量")
public class PlanGenertionController {

    /**
     * Not final, but the Lombok all-args constructor still covers it, so the service is injected
     * through the constructor.
     */
    private IPlanGenerationService service;


    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入em_attach")
    public R<PlanGenerationEntity> detail(PlanGenerationEntity entity) {
        // Non-null fields of the bound entity become query conditions; getOne throws when more
        // than one row matches.
        PlanGenerationEntity detail = service.getOne(Condition.getQueryWrapper(entity));
        return R.data(detail);
    }

    /**
     * 分页
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入entity")
    public R<IPage<PlanGenerationVo>> list(PlanGenerationVo vo, Query query) {
        // The view object itself is the filter for the service's doPage, and Query supplies the
        // page number and size.
        return R.data(service.doPage(Condition.getPage(query), vo));
    }


    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入em_attach")
    public R submit(@Valid @RequestBody PlanGenerationEntity entity) {
        // The service's R is passed back unchanged.
        return service.doSaveOrUpdate(entity);
    }

    /**
     * 批量保存
     *
     */
    @PostMapping("/saveOrUpdateBatch")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "批量新增或修改", notes = "传入list")
    public R saveOrUpdateBatch(@Valid @RequestBody List<PlanGenerationEntity> list) {
        // The whole list goes to the service in one call, and its R is returned as given.
        return service.doSaveOrUpdateBatch(list);
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The comma-separated ids are parsed into longs and logically deleted together.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }


    /**
     * 生成当前日期之前的实际发电量
     */
    @GetMapping("/generate-practical-generation")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "生成-当前日期之前的实际发电量", notes = "")
    public R generatePracticalGeneration() {

        // The service's return value, if any, is not used; an exception here reaches the caller in
        // place of the success reply.
        service.generatePracticalGeneration();
        // The success message is sent whenever the generation call returns normally.
        return R.success("生成成功");
    }

}
