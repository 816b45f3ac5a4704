/*
 * Exposes HTTP endpoints under /workTicket/flow for records of how a work ticket's flow was
 * handled, passing each request to IWorkTicketFlowService. Plain create, update and delete calls
 * turn the service's boolean into a status result with R.status, and detail wraps the entity with
 * R.data. The paged list and saveAndCompleteFlow return the service's own R unchanged.
 * saveAndCompleteFlow is the only endpoint with logic of its own: it takes a loose JSON map,
 * checks the three parts it requires, converts every part into its typed object and hands all five
 * to the service in one call.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.access.dto.OperAccessTaskDTO;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketFlowDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketFlowEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketFlowService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketFlowVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * <p>
 * 工作票流程处理信息表 前端控制器
 * </p>
 */
@RestController
@AllArgsConstructor
@Api(value = "工作票流程处理信息管理", tags = "工作票流程处理信息管理")
@RequestMapping("/workTicket/flow")
public class WorkTicketFlowController {

    private final IWorkTicketFlowService workTicketFlowService;

    /**
     * 逻辑删除
     *
     * @param ids 主键集合
     * @return
     */
    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The ids arrive as one string, e.g. "3,7", which Func.toLongList turns into [3, 7].
        // R.status then reports whether the logical delete succeeded.
        return R.status(workTicketFlowService.deleteLogic(Func.toLongList(ids)));
    }

    /**
     * 新增
     *
     * @param req
     * @return
     */
    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody WorkTicketFlowDto req) {
        return R.status(workTicketFlowService.save(req));
    }

    /**
     * 修改
     *
     * @param req
     * @return
     */
    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody WorkTicketFlowDto req) {
        return R.status(workTicketFlowService.updateById(req));
    }

    /**
     * 详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<WorkTicketFlowEntity> detail(@RequestParam Long id) {
        return R.data(workTicketFlowService.getById(id));
    }

    /**
     * 分页
     *
     * @param req
     * @return
     */
    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<WorkTicketFlowVO>> list(WorkTicketFlowDto req, Query query) {
        // queryList already builds the R, so it is returned as is rather than wrapped again.
        return workTicketFlowService.queryList(req, query);
    }

    /**
     * 工作票流程处理信息保存并开启流程
     *
     * @return
     */
    @PostMapping("/saveAndCompleteFlow")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "保存并开启流程")
    public R saveAndCompleteFlow(@RequestBody Map<String,Object> params) {
        // A missing or empty dto, complete or info entry fails fast with code 400 before any
        // conversion. accessTask and accessCompleteTask are not checked here, so they are optional
        // at this level.
        if(CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("dto")) || ObjectUtil.isEmpty(params.get("complete")) || ObjectUtil.isEmpty(params.get("info"))){
            return R.fail(400,"传参错误");
        }
        // Each part is serialized back to a JSON string and parsed into its target class, which
        // turns the nested maps built from the request body into typed objects.
        WorkTicketInfoDto workTicketInfoDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("info")),WorkTicketInfoDto.class);
        WorkTicketFlowDto workTicketFlowDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("dto")), WorkTicketFlowDto.class);
        ComleteTask completeTask = JSONObject.parseObject(JSONObject.toJSONString(params.get("complete")), ComleteTask.class);
        OperAccessTaskDTO accessTaskDTO = JSONObject.parseObject(JSONObject.toJSONString(params.get("accessTask")), OperAccessTaskDTO.class);
        ComleteTask accessCompleteTask = JSONObject.parseObject(JSONObject.toJSONString(params.get("accessCompleteTask")), ComleteTask.class);
        return workTicketFlowService.saveAndCompleteFlow(workTicketInfoDto,workTicketFlowDto,completeTask,accessTaskDTO,accessCompleteTask);
    }

}
