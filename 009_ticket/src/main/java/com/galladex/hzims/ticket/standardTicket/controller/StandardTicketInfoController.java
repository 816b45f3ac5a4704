/*
 * Exposes the standard ticket endpoints under /standard/ticket, each passing its request straight
 * to the standard ticket service. Most handlers return the service's R result as is, while update
 * and list wrap a plain service result themselves. The workflow completion handler takes one JSON
 * map with an "info" entry and a "flow" entry. It re-reads each entry as a typed object, a ticket
 * DTO and a ComleteTask, then hands both to the service in one call.
 */
package com.galladex.hzims.ticket.standardTicket.controller;

import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.standardTicket.dto.StandardTicketInfoDto;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketInfoService;
import com.galladex.hzims.ticket.standardTicket.vo.StandardTicketInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.validation.Valid;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(value = "标准票管理", tags = "标准票管理")
@RestController
@RequestMapping("/standard/ticket")
public class StandardTicketInfoController extends BladeController {
    private static final Logger log = LoggerFactory.getLogger(StandardTicketInfoController.class);
    /**
     * Set once by the constructor at the end of the class; every handler depends on it.
     */
    private final IStandardTicketInfoService standardTicketInfoService;

    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@RequestParam Long id, @RequestParam String comment) {
        return standardTicketInfoService.remove(id, comment);
    }

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody StandardTicketInfoDto req) {
        return standardTicketInfoService.doSave(req);
    }

    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody StandardTicketInfoDto req) {
        // The DTO goes to updateById as the entity to update, and R.status turns the boolean
        // result into a success or failure response.
        return R.status(standardTicketInfoService.updateById(req));
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<StandardTicketInfoVO> detail(@RequestParam Long id) {
        return standardTicketInfoService.detail(id);
    }

    @PostMapping("/queryList")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<StandardTicketInfoVO>> queryList(StandardTicketInfoDto req, Query query) {
        return standardTicketInfoService.queryList(req, query);
    }

    @PostMapping("/list")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "分页")
    public R<List<StandardTicketInfoVO>> list(@RequestBody StandardTicketInfoDto req) {
        // Unlike queryList, this reads its filter from the JSON body and returns the service's
        // full list unpaged.
        return R.data(standardTicketInfoService.list(req));
    }


    @GetMapping("/completeTask")
    @ApiOperationSupport(order = 70)
    @ApiOperation(value = "操作票完成工作流")
    public R completeTask(@RequestBody Map<String, Object> params) {
        // Rejects with code 400 when the map is empty or either entry is absent or empty, so
        // neither object is built from missing data.
        if (CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("info")) || ObjectUtil.isEmpty(params.get("flow"))) {
            return R.fail(400, "传参错误");
        }
        // Each entry arrives as a generic map or list from JSON binding; serializing it back to
        // JSON and parsing it into the target class gives a typed object.
        StandardTicketInfoDto infoDto = JSONObject.parseObject(JSONObject.toJSONString(params.get("info")), StandardTicketInfoDto.class);
        ComleteTask comleteTask = JSONObject.parseObject(JSONObject.toJSONString(params.get("flow")), ComleteTask.class);
        return standardTicketInfoService.completeTask(infoDto, comleteTask);

    }

    @GetMapping("/exportTicketPdf")
    @ApiOperationSupport(order = 80)
    @ApiOperation(value = "导出操作票")
    public void exportTicketPdf(@RequestParam Long id, HttpServletResponse response) {
        standardTicketInfoService.exportTicketPdf(id, response);
    }

    public StandardTicketInfoController(final IStandardTicketInfoService standardTicketInfoService) {
        this.standardTicketInfoService = standardTicketInfoService;
    }



}
