/*
 * Exposes first-type work ticket operations under /firstWorkTicket as REST endpoints, each
 * delegating to the injected IFirstWorkTicketService. Most handlers pass their body or parameters
 * straight through and return the service's R unchanged. Only pageList builds its own query, and
 * only update turns the service's boolean into an R status. The workflow endpoints nextStep,
 * delay, licenseDelay and confirmDelay all take a ComleteTask, and the offline endpoints take
 * ticket DTOs; nothing in this class enforces an order between these calls.
 */
package com.galladex.hzims.ticket.twoTicket.controller;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.twoTicket.service.IFirstWorkTicketService;
import com.galladex.hzims.ticket.workTicket.dto.TicketAccessTaskDto;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.base.BaseEntity;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.flow.core.vo.ComleteTask;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * The order values on each handler set their listing order in the Knife4j API docs.
 */
@RestController
@Api(value = "第一种工作票管理", tags = "第一种工作票管理")
@RequestMapping("/firstWorkTicket")
@AllArgsConstructor
public class FirstWorkTicketController extends BladeController {

    /**
     * Injected through the Lombok-generated constructor; it is the controller's only state, so
     * each request depends only on this service.
     */
    private final IFirstWorkTicketService firstWorkTicketService;

    /**
     * 开票
     *
     * @param workTicketInfoDto
     * @return
     */
    @PostMapping("/billing")
    @ApiOperation(value = "开票")
    @ApiOperationSupport(order = 1)
    public R billing(@RequestBody WorkTicketInfoDto workTicketInfoDto) {
        // The service's R is returned as is; this handler adds no checks on the DTO.
        return firstWorkTicketService.billing(workTicketInfoDto);
    }

    /**
     * 分页查询
     *
     * @param entity
     * @param query
     * @return
     */
    @GetMapping("/pageList")
    @ApiOperation(value = "分页查询")
    @ApiOperationSupport(order = 2)
    public R<IPage> pageList(WorkTicketInfoEntity entity, Query query) {
        // Builds the filter from the entity Spring binds from the query-string parameters, while
        // Query carries the paging values.
        LambdaQueryWrapper<WorkTicketInfoEntity> qw = Condition.getQueryWrapper(new WorkTicketInfoEntity(), entity);
        // Status becomes an equality condition only when supplied, so a request without status
        // returns tickets of every status.
        qw.eq(entity.getStatus() != null, BaseEntity::getStatus, entity.getStatus());
        // Condition.getPage turns the Query into an IPage, and the service's page call fills it
        // with the matching rows.
        return R.data(firstWorkTicketService.page(Condition.getPage(query), qw));
    }

    /**
     * 明细查询
     *
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperation(value = "查询明细")
    @ApiOperationSupport(order = 3)
    public R<WorkTicketInfoVO> detail(@ApiParam(value = "id", name = "主键ID") @RequestParam Long id) {
        // id is required by @RequestParam, so a request without it fails binding before the
        // service is reached.
        return firstWorkTicketService.detail(id);
    }

    /**
     * 执行工作流
     *
     * @param comleteTask
     * @return
     */
    @PostMapping("/nextStep")
    @ApiOperation(value = "执行工作流")
    @ApiOperationSupport(order = 4)
    public R<String> nextStep(@RequestBody ComleteTask comleteTask) {
        return firstWorkTicketService.nextStep(comleteTask);
    }

    /**
     * 工作票延期
     *
     * @param comleteTask
     * @return
     */
    @PostMapping("/delay")
    @ApiOperation(value = "工作票延期")
    @ApiOperationSupport(order = 5)
    public R<String> delay(@RequestBody ComleteTask comleteTask) {
        // Starts a delay request; licenseDelay and confirmDelay below are the permit holder's and
        // the person in charge's confirmations, each taking the same ComleteTask shape.
        return firstWorkTicketService.delay(comleteTask);
    }

    /**
     * 许可人确认工作票延期
     *
     * @param comleteTask
     * @return
     */
    @PostMapping("/licenseDelay")
    @ApiOperation(value = "许可人确认工作票延期")
    @ApiOperationSupport(order = 6)
    public R<String> licenseDelay(@RequestBody ComleteTask comleteTask) {
        return firstWorkTicketService.licenseDelay(comleteTask);
    }

    /**
     * 负责人确认工作票延期
     *
     * @param comleteTask
     * @return
     */
    @PostMapping("/confirmDelay")
    @ApiOperation(value = "负责人确认工作票延期")
    @ApiOperationSupport(order = 7)
    public R<String> confirmDelay(@RequestBody ComleteTask comleteTask) {
        return firstWorkTicketService.confirmDelay(comleteTask);
    }

    /**
     * 修改工作票
     *
     * @param workTicketInfoDto
     * @return
     */
    @PostMapping("/update")
    @ApiOperation(value = "修改工作票")
    @ApiOperationSupport(order = 8)
    public R<String> update(@RequestBody WorkTicketInfoDto workTicketInfoDto) {
        // The DTO goes straight to updateById, and R.status maps its true or false into a success
        // or failure response; no fields are checked or filtered first.
        return R.status(firstWorkTicketService.updateById(workTicketInfoDto));
    }

    /**
     * 许可人通过线下工作票
     *
     * @param workTicketInfoDto
     * @return
     */
    @PostMapping("/licenseOfflineTicket")
    @ApiOperation("许可人通过线下工作票")
    @ApiOperationSupport(order = 9)
    public R licenseOfflineTicket(@RequestBody WorkTicketInfoDto workTicketInfoDto) {
        // The offline pair, licensing here and finishing below, take different payloads: the
        // ticket DTO here, an access task DTO for finishing.
        return firstWorkTicketService.licenseOfflineTicket(workTicketInfoDto);
    }

    /**
     * 完成线下工作票
     *
     * @param ticketAccessTaskDto
     * @return
     */
    @PostMapping("/finishOfflineTicket")
    @ApiOperation(value = "完成线下工作票")
    @ApiOperationSupport(order = 10)
    public R finishOfflineTicket(@RequestBody TicketAccessTaskDto ticketAccessTaskDto) {
        return firstWorkTicketService.finishOfflineTicket(ticketAccessTaskDto);
    }

    /**
     * 预览
     *
     * @param ticketType 工作票类型
     * @param ticketId   票据ID
     */
    @GetMapping("/preview")
    @ApiOperation(value = "预览")
    @ApiOperationSupport(order = 11)
    public void preview(@RequestParam @ApiParam("票据类型") String ticketType,
                        @RequestParam @ApiParam("票据ID") Long ticketId) {
        // Returns void, so the endpoint writes no body of its own; any preview output comes from
        // inside the service call.
        firstWorkTicketService.preview(ticketType, ticketId);
    }

}
