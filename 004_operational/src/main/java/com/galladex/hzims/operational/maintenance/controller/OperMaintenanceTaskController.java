/*
 * Exposes HTTP endpoints under /maintenance/task for daily maintenance tasks. Most endpoints hand
 * their input straight to the task service and either return its R result or wrap its boolean with
 * R.status. Two test endpoints run the scheduled task-generation job and a message push on demand.
 * completeTask takes a loosely typed map with "req" and "completeTask" sections, which custom
 * annotations validate. It then converts each section into a typed object before passing both to
 * the service.
 */
package com.galladex.hzims.operational.maintenance.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.common.invalid.DictInvalid;
import com.galladex.hzims.common.invalid.ObjectRequiredInvalid;
import com.galladex.hzims.operational.maintenance.dto.OperMaintenanceTaskDTO;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.operational.maintenance.scheduled.MaintenanceTaskCreateTask;
import com.galladex.hzims.operational.maintenance.scheduled.MaintenanceTaskPushMsg;
import com.galladex.hzims.operational.maintenance.service.IOperMaintenanceTaskService;
import com.galladex.hzims.operational.maintenance.vo.OperMaintenanceTaskVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Slf4j
@RestController
@RequestMapping("/maintenance/task")
@Api(tags = "日常维护任务")
@Validated
@AllArgsConstructor
public class OperMaintenanceTaskController extends BladeController {

    /**
     * Does all the persistence and workflow work; the controller only adapts request formats.
     */
    private final IOperMaintenanceTaskService iOperMaintenanceTaskService;
    private final MaintenanceTaskCreateTask maintenanceTaskCreateTask;
    private final MaintenanceTaskPushMsg maintenanceTaskPushMsg;


    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids arrives as one comma-separated string, for example "5,7", which Func.toLongList
        // turns into [5, 7]. R.status then maps the service's boolean to a success or failure
        // response.
        return R.status(iOperMaintenanceTaskService.deleteLogic(Func.toLongList(ids)));
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody OperMaintenanceTaskDTO req) {
        // doSave builds its own R, so its message and data pass through unchanged.
        return iOperMaintenanceTaskService.doSave( req);
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody OperMaintenanceTaskDTO req) {
        return R.status(iOperMaintenanceTaskService.updateById(req));
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<OperMaintenanceTaskEntity> detail(@RequestParam Long id) {
        return iOperMaintenanceTaskService.detail( id);
    }


    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页 查询参数:refLibraryId,processInstanceId,disposer,content,status")
    @ApiImplicitParams({
    })
    public R<IPage<OperMaintenanceTaskVO>> list(OperMaintenanceTaskDTO req, Query query) {
        // Query carries the paging parameters, and the DTO's filled fields act as filters. The
        // service builds the page.
        return iOperMaintenanceTaskService.list(req ,query);
    }

    @GetMapping("/testCreateTask")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "测试定时生成日常维护任务")
    public R testCreateTask(@RequestParam("date")String date) throws Exception {
        // Runs the generation job for the given date string, the same way the scheduler would.
        maintenanceTaskCreateTask.execute(date);
        return R.success("推送成功！");
    }

    @GetMapping("/testPushMsg")
    @ApiOperationSupport(order = 70)
    @ApiOperation(value = "测试消息推送")
    public R testPushMsg(@RequestParam("date")String date) throws Exception {
        // Sends a push with the fixed literal arguments below, so every call produces the same
        // push.
        maintenanceTaskPushMsg.maintenancePushMsg("1380746947515691009","200000",200000000000101L,1380746947515691009L);
        return R.success("推送成功！");
    }

    @PostMapping("/completeTask")
    @ApiOperationSupport(order = 80)
    @ApiOperation(value = "完成日常维护工作流任务")
    public R completeTask(@RequestBody @ObjectRequiredInvalid(attributes = {"req.id", "req.status", "completeTask.taskId", "completeTask.processInstanceId", "completeTask.flag", "completeTask.comment"})
                               @DictInvalid(attribute = "req.status", dictKey = "MaintenanceTaskStatus") Map<String, Object> requestMap) {
        // The map, "req" or "completeTask" may be missing or empty. In that case this returns a
        // failure response before any conversion is attempted.
        if (CollectionUtil.isEmpty(requestMap)
                || ObjectUtil.isEmpty(requestMap.get("req"))
                || ObjectUtil.isEmpty(requestMap.get("completeTask")))
            return R.fail("传入参数有误");


        // The nested sections arrive as untyped map values. Writing each one back to JSON and
        // parsing it again turns it into a typed object. For example, {"id":1,"status":2} becomes
        // an OperMaintenanceTaskDTO with id 1 and status 2.
        OperMaintenanceTaskDTO req = JSON.parseObject(JSON.toJSONString(requestMap.get("req")), OperMaintenanceTaskDTO.class);
        ComleteTask completeTask = JSON.parseObject(JSON.toJSONString(requestMap.get("completeTask")), ComleteTask.class);
        return iOperMaintenanceTaskService.completeTask( req,  completeTask);
    }


    /**
     * 删除日常维护任务
     *
     * @return: org.springblade.core.tool.api.R
     */
    @PostMapping("/deleteTaskBatch")
    @ApiOperationSupport(order = 90)
    @ApiOperation(value = "删除日常维护工作流任务")
    public R deleteTaskBatch(@RequestBody String body) {
        // The body must be a JSON object whose ids field is a comma-separated string, such as
        // {"ids":"12,34"}.
        String ids = JSONObject.parseObject(body).getString("ids");

        // Each piece is logged and then parsed, so "12,34" yields [12, 34]. A piece with spaces or
        // non-digits makes Long.parseLong throw NumberFormatException.
        List<Long> taskIdList = Arrays.asList(ids.split(",")).stream().map(taskId -> {
            log.info(taskId);
            return Long.parseLong(taskId);
        }).collect(Collectors.toList());
        return iOperMaintenanceTaskService.deleteTaskBatch(taskIdList);
    }
}
