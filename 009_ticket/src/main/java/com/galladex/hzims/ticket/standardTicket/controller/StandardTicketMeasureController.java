/*
 * Exposes create, update, delete, query and workflow endpoints for the safety measures of a
 * standard ticket under /standard/measure. Each handler hands its input to the measure service.
 * Where the service returns a boolean, the handler wraps it with R.status; paged and detail
 * results are passed back unchanged. The batch update takes raw measure entities. Workflow
 * completion pairs a ticket info entity with a ComleteTask decoded from one JSON map.
 */
package com.galladex.hzims.ticket.standardTicket.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketMeasureDto;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketMeasureEntity;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketMeasureService;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketMeasureVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Map;

import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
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
 * 标准票安全措施管理
 */
@RestController
@RequestMapping("/standard/measure")
@Api(value = "标准票安全措施管理", tags = "标准票安全措施管理")
public class StandardTicketMeasureController extends BladeController {
    private static final Logger log = LoggerFactory.getLogger(StandardTicketMeasureController.class);

    /**
     * Injected through the constructor; all handlers delegate to it.
     */
    private final IStandardTicketMeasureService standardTicketMeasureService;

    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // The single ids parameter is turned into a list of longs by Func.toLongList, so several
        // records can be removed logically in one call.
        return R.status(standardTicketMeasureService.deleteLogic(Func.toLongList(ids)));
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody StandardTicketMeasureDto  req) {
        // Saves the DTO as given; R.status reports only whether the save returned true.
        return R.status(standardTicketMeasureService.save(req));
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody StandardTicketMeasureDto req) {
        return R.status(standardTicketMeasureService.update(req));
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<StandardTicketMeasureVO> detail(@RequestParam Long id) {
        return standardTicketMeasureService.detail(id);
    }

    @GetMapping("/queryList")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<StandardTicketMeasureVO>> queryList(StandardTicketMeasureDto req, Query query) {
        return standardTicketMeasureService.queryList(req, query);
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "查询列表")
    public R<List<StandardTicketMeasureVO>> list(@RequestBody StandardTicketMeasureDto req) {
        return R.data(standardTicketMeasureService.list(req));
    }


    @PostMapping("/updateMeasureBatch")
    @ApiOperationSupport(order = 70)
    @ApiOperation(value = "批量新增或修改工作票执行安全措施")
    public R updateTicketBatch(@RequestBody List<StandardTicketMeasureEntity> standardTicketMeasureDtoList) {
        return standardTicketMeasureService.updateMeasureBatch(standardTicketMeasureDtoList);
    }

    @PostMapping("/completeTask")
    @ApiOperationSupport(order = 80)
    @ApiOperation(value = "完成操作人确认安全措施工作流步骤")
    public R completeTask(@RequestBody Map<String,Object> params) {
        // Fails when the map is empty or lacks a non-empty "info" or "flow" entry. Unlike the
        // ticket controller, no explicit 400 code is given.
        if (CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("info")) || ObjectUtil.isEmpty(params.get("flow"))) {
            return R.fail("传参错误");
        }
        // The info entry becomes a StandardTicketInfoEntity, not a DTO. Like the flow entry, it is
        // converted by a JSON round trip from its generic bound form.
        StandardTicketInfoEntity info = JSONObject.parseObject(JSONObject.toJSONString(params.get("info")), StandardTicketInfoEntity.class);
        ComleteTask flow = JSONObject.parseObject(JSONObject.toJSONString(params.get("flow")), ComleteTask.class);
        return standardTicketMeasureService.completeTask(info,flow);
    }

    /**
     * Constructor injection for the final service field.
     */
    public StandardTicketMeasureController(final IStandardTicketMeasureService standardTicketMeasureService) {
        this.standardTicketMeasureService = standardTicketMeasureService;
    }

}
