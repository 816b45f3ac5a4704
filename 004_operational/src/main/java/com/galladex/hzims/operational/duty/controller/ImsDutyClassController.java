/*
 * Exposes /imsDutyClass endpoints that read, page, list, save and logically delete duty classes,
 * plus batch insert and batch update. Each handler passes its input to the injected class service
 * and wraps the outcome in an R response: R.data for query results and R.status for boolean
 * results. Submit and type-based removal return the service's own R instead. Query parameters bind
 * onto an entity that acts as the filter, while write endpoints take JSON bodies.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.ImsDutyClassEntity;
import com.galladex.hzims.operational.duty.service.IImsDutyClassService;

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
 * 班次 控制器
 *
 */
@RestController
@RequestMapping("/imsDutyClass")
@AllArgsConstructor
@Api(value = "班次controller", tags = "班次相关操作（班次设置）")
public class ImsDutyClassController extends BladeController {

    /**
     * Injected through the Lombok-generated constructor, and the only state the controller holds.
     */
    private final IImsDutyClassService imsDutyClassService;


	/**
	 * 详情
	 */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "详情", notes = "传入imsDutyClass")
    public R<ImsDutyClassEntity> detail(ImsDutyClassEntity imsDutyClass) {
        // The request fields bound onto the entity become the match conditions; MyBatis-Plus
        // getOne fails if several rows match, and R.data carries null when none does.
        ImsDutyClassEntity detail = imsDutyClassService.getOne(Condition.getQueryWrapper(imsDutyClass));
        return R.data(detail);
    }

	/**
	 * 分页
	 */
    @GetMapping("/list")
    @ApiOperationSupport(order = 2)
    @ApiOperation(value = "分页", notes = "传入imsDutyClass")
    public R<IPage<ImsDutyClassEntity>> list(ImsDutyClassEntity imsDutyClass, Query query) {
        LambdaQueryWrapper<ImsDutyClassEntity> queryWrapper = Condition.getQueryWrapper(new ImsDutyClassEntity(),imsDutyClass);
        // The department filter is added only when a department was supplied, so omitting
        // createDept pages across all departments.
        if(null != imsDutyClass.getCreateDept()) {
            queryWrapper.eq(BaseEntity::getCreateDept, imsDutyClass.getCreateDept());
        }
        // Newest records come first, and the page window from Condition.getPage is taken over this
        // ordering.
        queryWrapper.orderByDesc(BaseEntity::getCreateTime);
        IPage<ImsDutyClassEntity> pages = imsDutyClassService.page(Condition.getPage(query), queryWrapper);
        return R.data(pages);
    }

        /**
         * 列表（不分页）
         */
        @GetMapping("/getlist")
        @ApiOperationSupport(order = 2)
        @ApiOperation(value = "列表(不分页)", notes = "传入imsDutyClass")
        public R<List<ImsDutyClassEntity>> getlist(ImsDutyClassEntity imsDutyClass) {
            // Unlike list, filtering is left entirely to the service's getList, and no paging is
            // applied.
            List<ImsDutyClassEntity> list = imsDutyClassService.getList(imsDutyClass);
            return R.data(list);
        }



    /**
	 *  新增或修改
	 */

    @PostMapping("/submit")
    @ApiOperationSupport(order = 6)
    @ApiOperation(value = "新增或修改", notes = "传入imsDutyClass")
    public R submit(@Valid @RequestBody ImsDutyClassEntity imsDutyClass) {
        // The service builds the R itself, so the choice between insert and update and any failure
        // message are decided there.
        return imsDutyClassService.saveOrUpdateImsDutyClass(imsDutyClass);
    }


    @PostMapping("/remove")
    @ApiOperationSupport(order = 7)
    @ApiOperation(value = "逻辑删除", notes = "传入ids")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // Func.toLongList splits the comma-separated ids, so "3,7" becomes [3, 7]; deleteLogic's
        // boolean becomes a success or failure status.
        return R.status(imsDutyClassService.deleteLogic(Func.toLongList(ids)));
    }

    @PostMapping("/saveBatch")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "批量新增", notes = "imsDutyClassEntities")
    public R saveBatch(@Valid @RequestBody List<ImsDutyClassEntity> imsDutyClassEntities) {
        // R.status reports one boolean for the whole batch, not which rows failed.
        return R.status(imsDutyClassService.saveBatch(imsDutyClassEntities));
    }

    @PostMapping("/updateBatch")
    @ApiOperationSupport(order = 8)
    @ApiOperation(value = "批量修改", notes = "imsDutyClassEntities")
    public R updateBatch(@Valid @RequestBody List<ImsDutyClassEntity> imsDutyClassEntities) {
        // Each entity needs its id, because updateBatchById matches rows by primary key; the
        // result is one combined status.
        return R.status(imsDutyClassService.updateBatchById(imsDutyClassEntities));
    }

    @GetMapping("/typeRemove")
    @ApiOperationSupport(order = 9)
    @ApiOperation(value = "根据班次类型 逻辑删除", notes = "传入ids")
    public R typeRemove(@ApiParam(value = "传班次类型Id", required = true) @RequestParam Long classTypeId) {
        // Removal by class type takes a single required classTypeId over GET, and the service's R
        // is returned unchanged.
        return imsDutyClassService.typeRemove(classTypeId);
    }
}
