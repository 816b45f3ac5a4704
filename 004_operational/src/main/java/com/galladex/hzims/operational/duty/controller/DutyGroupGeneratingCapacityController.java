/*
 * REST endpoints under /generating/capacity for duty group generating capacity records: paged
 * list, single detail, save-or-update, removal by an id list, and a per-station duty group
 * summary. Request parameters are bound onto the entity, turned into query conditions by
 * Condition, and passed to the service. Each result is wrapped in R.
 */
package com.galladex.hzims.operational.duty.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.duty.entity.DutyGroupGeneratingCapacityEntity;
import com.galladex.hzims.operational.duty.service.IDutyGroupGeneratingCapacityService;
import com.galladex.hzims.operational.duty.vo.StationDutyGroupGenerationVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 班组发电量 前端控制器
 * </p>
 *
 */
@Api(tags = "班组发电量")
@RestController
@RequestMapping("/generating/capacity")
public class DutyGroupGeneratingCapacityController extends BladeController {

    /**
     * Field-injected service that backs every endpoint here.
     */
    @Autowired
    private IDutyGroupGeneratingCapacityService dutyGroupGeneratingCapacityService;

    /**
     * 分页
     */
    @ApiOperation("查询分页数据")
    @RequestMapping("/list")
    @ApiOperationSupport(order = 20)
    public R<IPage<DutyGroupGeneratingCapacityEntity>> list(DutyGroupGeneratingCapacityEntity entity, Query query) {
        // getQueryWrapper turns the entity's non-null fields into equality conditions, and getPage
        // builds the page from the query's paging values. With no filter parameters, every row is
        // paged. @RequestMapping without a method accepts any HTTP verb.
        IPage<DutyGroupGeneratingCapacityEntity> page = dutyGroupGeneratingCapacityService.page(Condition.getPage(query), Condition.getQueryWrapper(entity));
        return R.data(page);
    }

    /**
     * 获取
     */
    @GetMapping("/detail")
    @ApiOperation("详情")
    @ApiOperationSupport(order = 30)
    public R<DutyGroupGeneratingCapacityEntity> detail(DutyGroupGeneratingCapacityEntity entity) {
        // Uses the same non-null-field matching. MyBatis-Plus getOne with a single wrapper
        // argument raises an error when more than one row matches, so callers need filters that
        // pick out one record.
        return R.data(dutyGroupGeneratingCapacityService.getOne(Condition.getQueryWrapper(entity)));
    }

    /**
     * 新增 修改
     */
    @ApiOperation("新增或修改")
    @PostMapping("/submit")
    @ApiOperationSupport(order = 40)
    public R submit(DutyGroupGeneratingCapacityEntity entity) {
        // saveOrUpdate inserts when the entity's id is null and otherwise updates by id. The
        // entity is bound from form or query parameters, not a JSON body, and R carries the
        // boolean outcome.
        return R.data(dutyGroupGeneratingCapacityService.saveOrUpdate(entity));
    }

    /**
     * 逻辑删除
     */
    @ApiOperation("逻辑删除")
    @PostMapping("/remove")
    @ApiOperationSupport(order = 50)
    public R remove(@RequestParam("ids") String ids) {
        // ids is a comma-separated string, so "12,15" becomes [12L, 15L] before removal; the
        // boolean result goes back in R.
        return R.data(dutyGroupGeneratingCapacityService.removeByIds(Func.toLongList(ids)));
    }

    /**
     * 班组发电量查询
     */
    @ApiOperation("班组发电量")
    @GetMapping("/getDutyGroupGeneratingCapacity")
    @ApiOperationSupport(order = 60)
    public R<List<StationDutyGroupGenerationVo>> getDutyGroupGeneratingCapacity(){
        // Takes no parameters; the station grouping and totals are built entirely by the service.
        return R.data(dutyGroupGeneratingCapacityService.getDutyGroupGeneratingCapacity());
    }


}
