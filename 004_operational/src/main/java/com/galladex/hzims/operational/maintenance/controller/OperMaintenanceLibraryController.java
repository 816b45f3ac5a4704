/*
 * Provides REST endpoints to manage the daily maintenance library: logical delete, save, update,
 * detail, paged list, and generating maintenance plans from library entries. Save and update both
 * reject a period below 1 before reaching the service. Most endpoints forward to the library
 * service and either return its R result directly or wrap its boolean outcome with R.status.
 */
package com.galladex.hzims.operational.maintenance.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceLibraryDTO;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceLibraryService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceLibraryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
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
 * @ClassName: OperMaintenanceLibraryController
 * @Description: 日常维护库Controller
 */
@RestController
@AllArgsConstructor
@RequestMapping("/maintenance/library")
@Api(tags = "日常维护库")
public class OperMaintenanceLibraryController extends BladeController {
    /**
     * Single service behind every endpoint here, injected by the Lombok constructor.
     */
    private final IOperMaintenanceLibraryService libraryService;

    /**
     * 逻辑删除
     * @param ids
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The ids parameter is a comma-separated string such as "1,2,3", which is converted to a
        // list of longs before the logical delete.
        return R.status(libraryService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 新增 日常维护库
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody OperMaintenanceLibraryDTO req) {
        // A period of 0 or any negative value is rejected with a RuntimeException, so a request
        // with period 0 fails while period 1 goes on to be saved.
        if (req.getPeriod()<1){
            throw  new RuntimeException("周期必须是大于0的值！");

        }
        // doSave builds its own R response, unlike update, which wraps a boolean.
        return libraryService.doSave(req);
    }

    /**
     * 修改 日常维护库
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OperMaintenanceLibraryDTO req) {
        // Update repeats the period rule of save, so no edit can bring the period below 1.
        if (req.getPeriod()<1){
            throw  new RuntimeException("周期必须是大于0的值！");

        }
        // The request object itself is passed to updateById.
        return R.status(libraryService.updateById(req));
    }

    /**
     * 详情 日常维护库
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<OperMaintenanceLibraryVO> detail(@RequestParam Long id) {
        // The service builds the complete response, including the view object.
        return libraryService.detail(id);
    }

    /**
     * 分页 日常维护库
     * @param req
     * @param query
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:libraryCode,emCode,typeCode,procDefId,disposers(仅支持一人)")
    public R<IPage<OperMaintenanceLibraryVO>> list(OperMaintenanceLibraryDTO req, Query query)  {
        // Filters bind from query parameters, and Query carries the paging values; the documented
        // disposers filter accepts only one person.
        return libraryService.list(req,query);
    }

    /**
     * 生成日常维护任务
     * @param ids
     * @return
     */
    @GetMapping("/generatePlan")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "生成日常维护任务")
    public R generatePlan(@RequestParam("ids")@ApiParam(value = "设备维护库ID，多个按,分隔", required = true) String ids){
        // The comma-separated id string goes to the service unparsed, so it is the service that
        // splits it and checks each id.
        return libraryService.generatePlan(ids);
    }
}
