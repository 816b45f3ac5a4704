/*
 * Serves /imsDutyClassType endpoints that read, page, list, save and logically delete duty class
 * types. It also lists the types not yet used by any class. Handlers bind query parameters onto an
 * entity or accept a JSON body, call the class type service, and answer with an R envelope. Submit
 * and remove return the service's own R, so their success rules and messages live there.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassTypeEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyClassTypeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.base.BaseEntity;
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
 * 班次类型 控制器
 *
 */
@RestController
@RequestMapping("/imsDutyClassType")
@AllArgsConstructor
@Api(value = "班次类型controller", tags = "班次类型相关操作")
public class ImsDutyClassTypeController extends BladeController {

    private final IImsDutyClassTypeService imsDutyClassTypeService;


	/**
	 * 详情
	 */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入imsDutyClassType")
    public R<ImsDutyClassTypeEntity> detail(ImsDutyClassTypeEntity imsDutyClassType) {
        // getOne expects at most one row matching the bound fields; if several match, MyBatis-Plus
        // fails.
        ImsDutyClassTypeEntity detail = imsDutyClassTypeService.getOne(Condition.getQueryWrapper(imsDutyClassType));
        return R.data(detail);
    }

	/**
	 * 分页
	 */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入imsDutyClassType")
    public R<IPage<ImsDutyClassTypeEntity>> list(ImsDutyClassTypeEntity imsDutyClassType, Query query) {
        LambdaQueryWrapper<ImsDutyClassTypeEntity> queryWrapper = Condition.getQueryWrapper(new ImsDutyClassTypeEntity(),imsDutyClassType);
        // createDept becomes an explicit filter only when present; otherwise all departments are
        // paged, newest first.
        if(null != imsDutyClassType.getCreateDept()) {
            queryWrapper.eq(BaseEntity::getCreateDept, imsDutyClassType.getCreateDept());
        }
        queryWrapper.orderByDesc(BaseEntity::getCreateTime);
        IPage<ImsDutyClassTypeEntity> pages = imsDutyClassTypeService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }

    /**
     * 查询列表
     */
    @GetMapping("/listClassType")
    @ApiOperationSupport(order = 3)
    @ApiOperation("获取所有班次类型")
    public R<List<ImsDutyClassTypeEntity>> listClassType(@RequestParam(required = false)Long createDept) {
        // Uses an anonymous wrapper subclass whose initializer adds the department condition only
        // when createDept is given, so a call without it returns every class type, unpaged.
        List<ImsDutyClassTypeEntity> list = imsDutyClassTypeService.list(new LambdaQueryWrapper<ImsDutyClassTypeEntity>() {{
            if (null != createDept) {
                eq(BaseEntity::getCreateDept, createDept);
            }
        }});
        return R.data(list);
    }


    /**
	 *  新增或修改
	 */

    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入imsDutyClassType")
    public R submit(@Valid @RequestBody ImsDutyClassTypeEntity imsDutyClassType) {
        // The service decides between insert and update and returns its own R, including any
        // validation message.
        return imsDutyClassTypeService.saveOrUpdateImsDutyClassType(imsDutyClassType);
    }

    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Ids arrive as a comma-separated string, so "4,9" becomes [4, 9]. Unlike the class
        // controller, the service's R is returned as is, so it can carry a failure message.
        return imsDutyClassTypeService.doDeleteLogic(Func.toLongList(ids));
    }



    @GetMapping("/classTypeList")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "获取不存在班次中的班次类型", notes = "传入ids")
    public R<List<ImsDutyClassTypeEntity>> classTypeList(
            @ApiParam(value = "机构ID", required = true) @RequestParam Long createDept,
            @ApiParam(value = "班次类型ID", required = true) @RequestParam(required = false) Long classTypeId
    ) {
        // createDept must be sent, but classTypeId is bound with required = false and may reach
        // the service as null despite its documentation flag.
        return R.data(imsDutyClassTypeService.getClassTypeList(createDept,classTypeId));
    }
}
