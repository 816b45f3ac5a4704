/*
 * CRUD endpoints under /fdp/faultInfo for fault information records, backed directly by the
 * generic service methods of IFdpFaultInfoService. A batch insert takes a wrapper object, and the
 * list and detail filters come from Condition.getQueryWrapper over the bound entity.
 */
package com.galladex.hzims.fdp.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.entity.FdpFaultInfoEntity;
import com.galladex.hzims.fdp.service.IFdpFaultInfoService;
import com.galladex.hzims.fdp.vo.FdpFaultInfoVo;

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
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "")
@RestController
@RequestMapping("/fdp/faultInfo")
public class FdpFaultInfoController extends BladeController {

    @Autowired
    private IFdpFaultInfoService fdpFaultInfoService;


    @ApiOperation(value = "查询分页数据")
    @RequestMapping(value = "/list")
    public R<IPage<FdpFaultInfoEntity>> list(FdpFaultInfoEntity entity, Query query){
        // Non-null fields of the bound entity become equality filters, and Condition.getPage takes
        // the page number and size from Query.
        IPage<FdpFaultInfoEntity> page = fdpFaultInfoService.page(Condition.getPage(query), Condition.getQueryWrapper(entity));
        return R.data(page);
    }

    /**
     * 详情
     * @param entity
     */
    @GetMapping("/detail")
    @ApiOperation(value = "详情")
    public R<FdpFaultInfoEntity> detail(FdpFaultInfoEntity entity) {
        // getOne expects the filters to match at most one row, and when no row matches, the
        // payload is null.
        return R.data(fdpFaultInfoService.getOne(Condition.getQueryWrapper(entity)));
    }


    /**
     * 新增或修改
     * @param entity
     */
    @ApiOperation(value = "新增或修改")
    @PostMapping(value = "/submit")
    public R submit(FdpFaultInfoEntity entity) {
        // Without @RequestBody, the entity is bound from form or query parameters. saveOrUpdate
        // chooses insert or update by the primary key, and its boolean result is returned as data.
        return R.data(fdpFaultInfoService.saveOrUpdate(entity));
    }


    /**
     * 逻辑删除
     * @param ids
     */
    @ApiOperation(value = "逻辑删除")
    @PostMapping(value = "/remove")
    public R remove(@RequestParam("ids") String ids) {
        // ids is comma-separated, for example "1,2". The boolean outcome of removeByIds is
        // returned as data rather than through R.status.
        return R.data(fdpFaultInfoService.removeByIds(Func.toLongList(ids)));
    }

    @PostMapping("/saveBatch")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "批量新增诊断故障记录")
    public R fdpFaultSaveBatch(@RequestBody FdpFaultInfoVo fdpFaultInfoVo){
        // The service builds the full R reply for the batch.
        return  fdpFaultInfoService.fdpFaultSaveBatch(fdpFaultInfoVo);
    }

}
