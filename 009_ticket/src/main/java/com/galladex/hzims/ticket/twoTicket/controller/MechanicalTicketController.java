/*
 * Exposes a single preview endpoint for mechanical work tickets under /workTicket/mechanical,
 * passing the ticket type and id to IMechanicalTicketService. The handler returns void, so
 * whatever the client receives is produced inside the service call.
 */
package com.galladex.hzims.ticket.twoTicket.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.twoTicket.service.IMechanicalTicketService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/workTicket/mechanical")
@Api(value = "机械工作票管理", tags = "机械工作票管理")
@AllArgsConstructor
public class MechanicalTicketController extends BladeController {

    private final IMechanicalTicketService mechanicalTicketService;

    /**
     * 预览
     *
     * @param ticketType 工作票类型
     * @param ticketId   票据ID
     */
    @GetMapping("/preview")
    @ApiOperation(value = "预览")
    @ApiOperationSupport(order = 1)
    public void preview(@RequestParam @ApiParam("票据类型") String ticketType,
                        @RequestParam @ApiParam("票据ID") Long ticketId ) {
        // Both parameters are required, so a missing one fails request binding before the service
        // runs.
        mechanicalTicketService.preview(ticketType, ticketId);
    }
}
