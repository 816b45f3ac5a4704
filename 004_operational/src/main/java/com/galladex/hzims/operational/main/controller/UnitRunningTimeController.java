/*
 * Provides list, detail, save-or-update and delete operations for UnitRunningTimeEntity records by
 * handing request data straight to the MyBatis-Plus methods of IUnitRunningTimeService. Query
 * filters come from the bound entity itself, so each non-null property becomes an equality
 * condition.
 */
package com.galladex.hzims.operational.main.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.galladex.hzims.operational.main.entity.UnitRunningTimeEntity;
import com.galladex.hzims.operational.main.service.IUnitRunningTimeService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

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

@Api(tags = "机组运行时长")
@RestController
@RequestMapping("/unit/running/time")
public class UnitRunningTimeController extends BladeController {

    @Autowired
    private IUnitRunningTimeService hzimsUnitRunningTimeService;

    @ApiOperation("查询分页数据")
    @RequestMapping(value = "/list")
    public R<IPage<UnitRunningTimeEntity>> list(UnitRunningTimeEntity entity, Query query){
        IPage<UnitRunningTimeEntity> page = hzimsUnitRunningTimeService.page(Condition.getPage(query), Condition.getQueryWrapper(entity));
        return R.data(page);
    }

    @GetMapping("/detail")
    @ApiOperation("详情")
    public R<UnitRunningTimeEntity> detail(UnitRunningTimeEntity entity) {
        // MyBatis-Plus getOne raises an error when more than one row matches, so callers must send
        // enough fields to single out one row.
        UnitRunningTimeEntity unitRunningTimeEntity = hzimsUnitRunningTimeService.getOne(Condition.getQueryWrapper(entity));
        return R.data(unitRunningTimeEntity);
    }

    @ApiOperation("新增或修改")
    @PostMapping("/submit")
    public R submit(UnitRunningTimeEntity entity){
        return R.data(hzimsUnitRunningTimeService.saveOrUpdate(entity));
    }

    @ApiOperation("逻辑删除")
    @PostMapping("/remove")
    public R remove(@RequestParam("ids") String ids){
        // ids is a comma-separated string, so "3,7" becomes [3, 7] before removal.
        return R.data(hzimsUnitRunningTimeService.removeByIds(Func.toLongList(ids)));
    }
}
