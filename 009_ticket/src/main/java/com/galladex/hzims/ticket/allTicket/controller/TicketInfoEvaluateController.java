/*
 * Handles REST endpoints under /allTicket/ticketEvaluate for saving, updating, paging and listing
 * ticket evaluations. Saving an evaluation also flags the ticket it refers to: ticketType chooses
 * whether the standard-ticket record or the work-ticket record with the request's ticketId gets
 * isEvaluate set to 1, and only then is the evaluation saved or updated. The query endpoints bind
 * form parameters as equality conditions and turn the entities into view objects through
 * TicketInfoEvaluateWrapper.
 */
package com.galladex.hzims.ticket.allTicket.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.allTicket.dto.TicketInfoEvaluateDto;
import com.galladex.hzims.ticket.allTicket.entity.TicketInfoEvaluateEntity;
import com.galladex.hzims.ticket.allTicket.service.TicketInfoEvaluateService;
import com.galladex.hzims.ticket.allTicket.vo.TicketInfoEvaluateVO;
import com.galladex.hzims.ticket.allTicket.wrapper.TicketInfoEvaluateWrapper;
import com.galladex.hzims.ticket.standardTicket.entity.StandardTicketInfoEntity;
import com.galladex.hzims.ticket.standardTicket.service.IStandardTicketInfoService;
import com.galladex.hzims.ticket.workTicket.entity.WorkTicketInfoEntity;
import com.galladex.hzims.ticket.workTicket.service.IWorkTicketInfoService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.Valid;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Condition;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.CollectionUtil;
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
@RequestMapping("/allTicket/ticketEvaluate")
public class TicketInfoEvaluateController extends BladeController {
    private final TicketInfoEvaluateService ticketInfoEvaluateService;

    private final IWorkTicketInfoService workTicketInfoService;

    private final IStandardTicketInfoService standardTicketInfoService;

    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody TicketInfoEvaluateDto req) {
        // A ticketType of 1 targets a standard ticket and 2 targets a work ticket. Any other value
        // skips the flag update and only saves the evaluation. The Integer is unboxed here, so a
        // request without ticketType throws a NullPointerException.
        if (req.getTicketType() == 1) {
            // The new entity carries only the id and the flag. Under MyBatis-Plus's default
            // not-null update strategy, updateById therefore changes just isEvaluate and leaves
            // the ticket's other columns alone.
            StandardTicketInfoEntity standardTicketInfoEntity = new StandardTicketInfoEntity();
            standardTicketInfoEntity.setId(req.getTicketId());
            standardTicketInfoEntity.setIsEvaluate(1);
            standardTicketInfoService.updateById(standardTicketInfoEntity);
        } else if (req.getTicketType() == 2) {
            WorkTicketInfoEntity workTicketInfoEntity = new WorkTicketInfoEntity();
            workTicketInfoEntity.setId(req.getTicketId());
            workTicketInfoEntity.setIsEvaluate(1);
            workTicketInfoService.updateById(workTicketInfoEntity);
        }

        // saveOrUpdate inserts when the DTO has no id or no row matches it, and updates otherwise.
        // The boolean result is wrapped by R.status into a success or failure response.
        return R.status(ticketInfoEvaluateService.saveOrUpdate(req));
    }


    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody TicketInfoEvaluateDto req) {
        return R.status(ticketInfoEvaluateService.updateById(req));
    }


    @PostMapping("/queryList")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<TicketInfoEvaluateVO>> queryList(TicketInfoEvaluateDto req, Query query) {
        // Each non-null field of the DTO becomes an equality condition. Query supplies the page
        // number and size, and the wrapper keeps the page totals while converting the records.
        IPage<TicketInfoEvaluateEntity> pages = ticketInfoEvaluateService.page(Condition.getPage(query), Condition.getQueryWrapper(new TicketInfoEvaluateEntity(), req));
        return R.data(TicketInfoEvaluateWrapper.build().pageVO(pages));
    }

    @PostMapping("/list")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "查询工作票评论")
    public R<List<TicketInfoEvaluateVO>> list(TicketInfoEvaluateEntity req) {
        List<TicketInfoEvaluateEntity> result = ticketInfoEvaluateService.list(Condition.getQueryWrapper(new TicketInfoEvaluateEntity(), req));
        // When nothing matches, the response is a success message with no data rather than an
        // empty list.
        if (CollectionUtil.isEmpty(result)) {
            return R.success("暂无承载数据");
        }
        return R.data(TicketInfoEvaluateWrapper.build().listVO(result));
    }

}
