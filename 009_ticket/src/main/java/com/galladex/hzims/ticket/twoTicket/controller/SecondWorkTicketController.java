/*
 * Serves second-type work tickets under /workTicket/second through three endpoints: detail,
 * billing and preview. Each handler forwards its input to ISecondTicketService and returns the
 * service's result unchanged, except preview, which returns nothing itself and leaves any output
 * to the service.
 */
package com.galladex.hzims.ticket.twoTicket.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.twoTicket.service.ISecondTicketService;
import com.galladex.hzims.ticket.workTicket.dto.WorkTicketInfoDto;
import com.galladex.hzims.ticket.workTicket.vo.WorkTicketInfoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workTicket/second")
@Api(value = "第二种工作票管理", tags = "第二种工作票管理")
@AllArgsConstructor
public class SecondWorkTicketController extends BladeController {
    /**
     * Injected by the Lombok all-args constructor; it is the controller's only dependency and
     * holds all the logic.
     */
    private final ISecondTicketService secondTicketService;

    /**
     * 查看详情
     *
     * @param id
     * @return
     */
    @GetMapping("/detail")
    @ApiOperation(value = "获取详情")
    @ApiOperationSupport(order = 1)
    public R<WorkTicketInfoVO> detail(@RequestParam Long id) {
        // id is required; the service builds both the WorkTicketInfoVO and its response wrapper.
        return secondTicketService.detail(id);
    }

    /**
     * 开票
     *
     * @param workTicketInfoDto
     * @return
     */
    @PostMapping("/billing")
    @ApiOperation(value = "开票")
    @ApiOperationSupport(order = 2)
    public R billing(@RequestBody WorkTicketInfoDto workTicketInfoDto) {
        // Accepts the same WorkTicketInfoDto as first-type billing but routes it to the
        // second-type service.
        return secondTicketService.billing(workTicketInfoDto);
    }

    /**
     * 预览
     *
     * @param ticketType 工作票类型
     * @param ticketId  票据ID
     */
    @GetMapping("/preview")
    @ApiOperation(value = "预览")
    @ApiOperationSupport(order = 3)
    public void preview(@RequestParam @ApiParam("票据类型") String ticketType,
                        @RequestParam @ApiParam("票据ID") Long ticketId ) {
        secondTicketService.preview(ticketType, ticketId);
    }
}
