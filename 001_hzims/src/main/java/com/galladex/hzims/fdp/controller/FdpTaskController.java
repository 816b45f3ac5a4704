/*
 * Exposes HTTP endpoints under /fdp/task for fault-diagnosis tasks, passing each request to the
 * injected task service and wrapping the outcome in the framework's R response. Most handlers are
 * thin pass-throughs, and only the phenomenon-by-task and history endpoints do their own work. The
 * phenomenon-by-task endpoint first loads the task and then reuses the service's phenomenon
 * lookup, keyed by the task's defect code. The history endpoint builds its own query, filtering on
 * the measuring point id, and converts each entity on the page into a view object.
 */
package com.galladex.hzims.fdp.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.fdp.dto.FdpTaskDTO;
import com.galladex.hzims.fdp.entity.FdpTaskEntity;
import com.galladex.hzims.fdp.service.IFdpTaskService;
import com.galladex.hzims.fdp.vo.FdpTaskVO;
import com.galladex.hzims.fdp.wrapper.FdpTaskWrapper;
import com.galladex.hzims.operational.defect.entity.OperPhenomenonEntity;
import com.galladex.hzims.operational.defect.vo.OperPhenomenonVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import javax.validation.Valid;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 故障诊断任务表 控制器
 *
 */
@RestController
@AllArgsConstructor
@RequestMapping("/fdp/task")
@Api(tags = "故障诊断任务表")
public class FdpTaskController extends BladeController {


    /**
     * The single task service, injected through the Lombok all-args constructor, which every
     * endpoint here uses for its reads and writes.
     */
    private final IFdpTaskService service;

    /**
     * 逻辑删除
     *
     * @param ids 主键集合
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation("逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The ids arrive as one delimited string and are parsed into a list of longs before the
        // logical delete, and R.status turns the service's boolean into a success or failure
        // response.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 新增
     *
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation("新增")
    public R save(@Valid @RequestBody FdpTaskDTO req) {
        // The service builds the whole response itself, so any validation or extra steps on create
        // live there rather than here.
        return service.doSave(req);
    }

    /**
     * 修改
     *
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation("修改")
    public R update(@Valid @RequestBody FdpTaskDTO req) {
        // The DTO is handed straight to updateById, so the record to change is the one whose
        // primary key the request carries.
        return R.status(service.updateById(req));
    }

    /**
     * 详情，查询参数返回单条数据
     *
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation("详情")
    public R<FdpTaskVO> detail(@RequestParam Long id) {
        // The service builds the response for one task's detail, keyed by the given id.
        return service.detail(id);
    }

    /**
     * 分页，查询参数返回多条数据
     *
     * @param req   查询参数
     * @param query
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation("分页 查询参数:name,emId,faultId,reasonId,satisfaction")
    public R<IPage<FdpTaskVO>> list(FdpTaskDTO req, Query query) {
        // The query object carries the paging parameters, and the DTO fields act as search filters
        // inside the service.
        return service.list(req, query);
    }

    /**
     * 更新任务状态
     *
     * @param id
     * @return
     */
    @GetMapping("/updateTaskStatus")
    @ApiOperationSupport(order = 60)
    @ApiOperation("更新任务状态")
    public R updateTaskStatus(@RequestParam Long id) {
        // Only the id is passed, so the service alone decides what the new status value is.
        return R.status(service.updateTaskStatus(id));
    }

    /**
     * 获取phenomenon
     *
     * @param phenomenon
     * @return
     */
    @GetMapping("/getOperPhenomenon")
    @ApiOperationSupport(order = 70)
    @ApiOperation("获取phenomenon")
    public R<OperPhenomenonVO> getOperPhenomenon(OperPhenomenonEntity phenomenon) {
        // The bound entity fields serve as query criteria for the service's phenomenon lookup.
        return service.getOperPhenomenon(phenomenon);
    }

    /**
     * 根据智能诊断任务ID获取phenomenon
     *
     * @param taskId
     * @return
     */
    @GetMapping("/getOperPhenomenonByTaskId")
    @ApiOperationSupport(order = 80)
    @ApiOperation("根据智能诊断任务ID获取phenomenon")
    public R<OperPhenomenonVO> getOperPhenomenonByTaskId(@RequestParam("taskId") Long taskId) {

        // The default result is a 400 failure, which is returned when the task is missing or its
        // defect code is blank, for example an existing task whose defect code is an empty string.
        FdpTaskEntity fdpTaskEntity = service.getById(taskId);
        OperPhenomenonEntity req = new OperPhenomenonEntity();
        R<OperPhenomenonVO> result = R.fail(400, "未获取到相关任务或现象");
        if (ObjectUtil.isNotEmpty(fdpTaskEntity) && StringUtil.isNotBlank(fdpTaskEntity.getDefectCode())){
            // The query entity carries only the task's defect code, so the lookup matches on that
            // field alone.
            req.setDefectCode(fdpTaskEntity.getDefectCode());
           result = service.getOperPhenomenon(req);
        }
        return result;
    }

    /**
     * 按测点realId分页查询历史诊断任务
     */
    @PostMapping("/getHistoryDiagnosis")
    @ApiOperationSupport(order = 90)
    @ApiOperation("获取历史诊断列表")
    public R<IPage> getHistoryDiagnosis(FdpTaskDTO dto, Query query){
        // Rows are matched only on realId equality with the caller's value, and no other DTO field
        // narrows the query.
        LambdaQueryWrapper<FdpTaskEntity> queryWrapper = new LambdaQueryWrapper<>();
        queryWrapper.eq(FdpTaskEntity::getRealId, dto.getRealId());
        IPage pages = service.page(Condition.getPage(query), queryWrapper);
        // setRecords swaps the page's entity records for view objects built by the wrapper,
        // keeping the page's paging values.
        return R.data(pages.setRecords(FdpTaskWrapper.build().listVO(pages.getRecords())));
    }

}
