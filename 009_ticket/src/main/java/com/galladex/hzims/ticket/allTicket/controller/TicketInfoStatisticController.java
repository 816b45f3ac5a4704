/*
 * Handles REST endpoints under /allTicket/ticketStatistic for creating, updating and paging ticket
 * statistic records. Validated request bodies go straight to TicketInfoStatisticService, which
 * stores them as entities. The paged query first copies the DTO into a plain entity so that only
 * entity fields turn into query conditions, then maps the resulting page to view objects with
 * TicketInfoStatisticWrapper.
 */
package com.galladex.hzims.ticket.allTicket.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.allTicket.dto.TicketInfoStatisticDto;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoStatisticEntity;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoStatisticService;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoStatisticVO;
import com.galladex.hzims.ticket.allTicket.wrapper.TicketInfoStatisticWrapper;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.BeanUtil;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 标准票 控制器
 *
 */
@Slf4j
@RestController
@Api(value = "标准票管理", tags = "标准票管理")
@RequiredArgsConstructor
@RequestMapping("/allTicket/ticketStatistic")
public class TicketInfoStatisticController extends BladeController {
    private final TicketInfoStatisticService ticketInfoStatisticService;

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody TicketInfoStatisticDto req) {
        // Always inserts a new row. A failed insert comes back as a failure status from the
        // returned boolean rather than as a thrown exception.
        return R.status(ticketInfoStatisticService.save(req));
    }


    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody TicketInfoStatisticDto req) {
        // The id in the body selects the row to change; null fields in the request leave their
        // columns unchanged.
        return R.status(ticketInfoStatisticService.updateById(req));
    }


    @PostMapping("/queryList")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<TicketInfoStatisticVO>> queryList(TicketInfoStatisticDto req, Query query) {
        // 以统计日期、票据种类等非空属性为等值条件分页查询
        IPage<TicketInfoStatisticEntity> pages = ticketInfoStatisticService.page(Condition.getPage(query),
                Condition.getQueryWrapper(BeanUtil.copy(req, TicketInfoStatisticEntity.class)));
        // The wrapper converts each record to a view object while keeping the page's total, size
        // and current page number.
        return R.data(TicketInfoStatisticWrapper.build().pageVO(pages));
    }
}
