/*
 * REST endpoints under /workTicket/delay for work-ticket delay records: create, update, logical
 * delete, detail and paged list. Two more endpoints save or update a delay and move its workflow
 * on in one call. These take a loose JSON map with three parts, "info", "delay" and "flow",
 * convert each part into a typed object, and pass all three to IWorkTicketDelayService.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketDelayDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketDelayEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketDelayService;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketDelayVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Map;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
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
 *  两票：接口层
 *
 */
@RestController
@Api(value = "工作票延期管理", tags = "工作票延期管理")
@RequestMapping("/workTicket/delay")
@AllArgsConstructor
public class WorkTicketDelayController {

    private static final Logger log = LoggerFactory.getLogger(WorkTicketDelayController.class);

    /**
     * Injected through the Lombok-generated constructor and used by every endpoint.
     */
    private final IWorkTicketDelayService workTicketDelayService;


    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is comma-separated and parsed to Long values by Func.toLongList. The boolean result
        // becomes a success or failure R.
        return R.status(workTicketDelayService.deleteLogic(Func.toLongList(ids)));
    }


    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody WorkTicketDelayDto req) {
        // @Valid runs the DTO's bean validation first. This plain save starts no workflow.
        return R.status(workTicketDelayService.save(req));
    }


    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody WorkTicketDelayDto req) {
        return R.status(workTicketDelayService.updateById(req));
    }


    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<WorkTicketDelayEntity> detail(@RequestParam Long id) {
        // Reads the entity by id. A missing id gives an R whose data is null.
        return R.data(workTicketDelayService.getById(id));
    }


    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<WorkTicketDelayVO>> list(WorkTicketDelayDto req, Query query) {
        // DTO fields bind from query parameters as filters, and Query carries the paging values.
        // The service returns its own R.
        return workTicketDelayService.queryList(req, query);
    }


    /**
     * 两票：申请延期，开启流程
     *
     * @param params
     * @return
     */
    @PostMapping("/saveAndStartFlow")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "延期并开启流程")
    public R saveAndStartFlow(@RequestBody Map<String, Object> params) {
        // All three keys must be present and non-empty. Otherwise the request fails with a message
        // and the service is never called.
        if (CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("info")) || ObjectUtil.isEmpty(params.get("delay")) || ObjectUtil.isEmpty(params.get("flow"))) {
            return R.fail("传入数据格式错误");
        }
        // Each part is serialised back to JSON and parsed into its target class with fastjson.
        // Keys with no matching property are ignored, and properties with no key stay at their
        // defaults.
        WorkTicketInfoDto workTicketInfoDto = JSONObject.parseObject(JSON.toJSONString(params.get("info")), WorkTicketInfoDto.class);
        WorkTicketDelayDto workTicketDelayDto = JSONObject.parseObject(JSON.toJSONString(params.get("delay")), WorkTicketDelayDto.class);
        ComleteTask completeTask = JSONObject.parseObject(JSON.toJSONString(params.get("flow")), ComleteTask.class);
        // The service receives the ticket info, the delay record and the flow task data together,
        // and builds the response itself.
        return workTicketDelayService.saveAndStartFlow(workTicketInfoDto, workTicketDelayDto, completeTask);
    }

    /**
     * 两票：修改延期，下一步流程
     *
     * @param params
     * @return
     */
    @PostMapping("/updateAndConfirmFlow")
    @ApiOperationSupport(order = 70)
    @ApiOperation(value = "许可人确认")
    public R updateAndConfirmFlow(@RequestBody Map<String, Object> params) {
        // Same three-key check as saveAndStartFlow. The two endpoints differ only in which service
        // method they call.
        if (CollectionUtil.isEmpty(params) || ObjectUtil.isEmpty(params.get("info")) || ObjectUtil.isEmpty(params.get("delay")) || ObjectUtil.isEmpty(params.get("flow"))) {
            return R.fail("传入数据格式错误");
        }
        WorkTicketInfoDto workTicketInfoDto = JSONObject.parseObject(JSON.toJSONString(params.get("info")), WorkTicketInfoDto.class);
        WorkTicketDelayDto workTicketDelayDto = JSONObject.parseObject(JSON.toJSONString(params.get("delay")), WorkTicketDelayDto.class);
        ComleteTask completeTask = JSONObject.parseObject(JSON.toJSONString(params.get("flow")), ComleteTask.class);
        return workTicketDelayService.updateAndConfirmFlow(workTicketInfoDto, workTicketDelayDto, completeTask);
    }

}
