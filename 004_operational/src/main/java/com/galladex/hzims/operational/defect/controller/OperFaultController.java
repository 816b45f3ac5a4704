/*
 * REST endpoints under /fault for fault records: lookup, paged listing, single and batch inserts,
 * update, insert-or-update and logical deletion. Every handler passes straight to faultService,
 * which is backed by MyBatis-Plus. Reads convert entities through OperFaultWrapper, while writes
 * return the service's boolean as a status through R.status. Request bodies are checked with bean
 * validation before the service is called.
 */
package com.galladex.hzims.operational.defect.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.defect.entity.OperFaultEntity;
import com.galladex.hzims.operational.defect.service.IOperFaultService;
import com.galladex.hzims.operational.defect.vo.OperFaultBatchVO;
import com.galladex.hzims.operational.defect.vo.OperFaultVO;
import com.galladex.hzims.operational.defect.wrapper.OperFaultWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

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
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 问题故障实体表 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/fault")
@Api(value = "故障管理", tags = "故障管理")
public class OperFaultController extends BladeController {

    /**
     * Only dependency, injected by the Lombok constructor and shared by every handler.
     */
    private final IOperFaultService faultService;

    /**
     * 详情
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入fault")
    public R<OperFaultVO> detail(OperFaultEntity fault) {
        // The query is built from the bound fields; getOne expects at most one matching row.
        OperFaultEntity detail = faultService.getOne(Condition.getQueryWrapper(fault));
        OperFaultVO vo = OperFaultWrapper.build().entityVO(detail);
        return R.data(vo);
    }

    /**
     * 分页
     */
    @RequestMapping(value = "/list", method = {RequestMethod.GET, RequestMethod.POST})
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入fault")
    @ApiImplicitParams({

    })
    public R<IPage<OperFaultVO>> list(OperFaultEntity entity, Query query) {
        // The list endpoint accepts both GET and POST; conditions come only from the bound entity,
        // with no extra ranges.
        LambdaQueryWrapper<OperFaultEntity> queryWrapper = Condition.getQueryWrapper(new OperFaultEntity(), entity);
        // Most recently updated first, applied before paging.
        queryWrapper.orderByDesc(OperFaultEntity::getUpdateTime);
        IPage<OperFaultEntity> pages = faultService.page(Condition.getPage(query), queryWrapper);
        IPage<OperFaultVO> vos = OperFaultWrapper.build().pageVO(pages);
        return R.data(vos);
    }

    /**
     * 新增
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "新增", notes = "传入fault")
    public R save(@Valid @RequestBody OperFaultEntity fault) {
        // @Valid rejects a body that breaks its constraints before the insert; the service boolean
        // becomes the response status.
        return R.status(faultService.save(fault));
    }

    /**
     * 修改
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 5)
    @ApiOperation(value = "修改", notes = "传入fault")
    public R update(@Valid @RequestBody OperFaultEntity fault) {
        // updateById locates the row by the entity's id, so the body must carry it.
        return R.status(faultService.updateById(fault));
    }

    /**
     * 新增或修改
     */
    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入fault")
    public R submit(@Valid @RequestBody OperFaultEntity fault) {
        // saveOrUpdate inserts when the id is null or matches no row, and updates that row
        // otherwise.
        return R.status(faultService.saveOrUpdate(fault));
    }

    /**
     * 逻辑删除
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string; for example "3,7" becomes the list 3 and 7 before being
        // passed to deleteLogic.
        return R.status(faultService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 批量保存
     */
    @PostMapping("/saveBatch")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "批量保存", notes = "传入object")
    public R<Boolean> submit(@Valid @RequestBody OperFaultBatchVO batchVo) {
        // Overloads submit by parameter type but is mapped to /saveBatch; the faults list from the
        // body is stored in one saveBatch call.
        return R.status(faultService.saveBatch(batchVo.getFaults()));
    }

}
