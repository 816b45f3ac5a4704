/*
 * REST endpoints under /ticketMatter/Library. Each method passes its request straight to
 * ITwoTicketMatterLibraryService, then either wraps the service's boolean or list in R or returns
 * the service's own R.
 */
package com.galladex.hzims.ticket.workTicket.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.ticket.workTicket.dto.TwoTicketMatterLibraryDto;
import com.galladex.hzims.ticket.workTicket.service.ITwoTicketMatterLibraryService;
import com.galladex.hzims.ticket.workTicket.vo.TwoTicketMatterLibraryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.validation.Valid;

import lombok.AllArgsConstructor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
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
@Api(value = "两票操作事项库管理", tags = "两票操作事项库管理")
@RequestMapping("/ticketMatter/Library")
@AllArgsConstructor
public class TwoTicketMatterLibraryController {

    private static final Logger log = LoggerFactory.getLogger(TwoTicketMatterLibraryController.class);

    /**
     * Injected through the Lombok-generated constructor. It is the only collaborator of every
     * endpoint.
     */
    private final ITwoTicketMatterLibraryService twoTicketMatterLibraryService;


    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation(value = "逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string such as "1,2,3", which Func.toLongList turns into Long
        // values. R.status maps the service's boolean to a success or failure response.
        return R.status(twoTicketMatterLibraryService.deleteLogic(Func.toLongList(ids)));
    }


    @PostMapping("/save")
    @ApiOperationSupport(order = 20)
    @ApiOperation(value = "新增")
    public R save(@Valid @RequestBody TwoTicketMatterLibraryDto req) {
        // @Valid checks the DTO's validation annotations before the call. The DTO itself is passed
        // to the service as the record to insert.
        return R.status(twoTicketMatterLibraryService.save(req));
    }


    @PostMapping("/update")
    @ApiOperationSupport(order = 30)
    @ApiOperation(value = "修改")
    public R update(@Valid @RequestBody TwoTicketMatterLibraryDto req) {
        // updateById finds the record by the id carried in the request body.
        return R.status(twoTicketMatterLibraryService.updateById(req));
    }


    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation(value = "详情")
    public R<TwoTicketMatterLibraryVO> detail(@RequestParam Long id) {
        // Returns the service's R unchanged, so not-found handling lives in the service.
        return twoTicketMatterLibraryService.detail(id);
    }


    @GetMapping("/queryList")
    @ApiOperationSupport(order = 50)
    @ApiOperation(value = "分页")
    public R<IPage<TwoTicketMatterLibraryVO>> queryList(TwoTicketMatterLibraryDto req, Query query) {
        // DTO fields bind from query parameters as filters, and Query carries the paging values.
        // The service builds both the page and its R.
        return twoTicketMatterLibraryService.queryList(req, query);
    }


    @GetMapping("/list")
    @ApiOperationSupport(order = 60)
    @ApiOperation(value = "分页")
    public R<List<TwoTicketMatterLibraryVO>> list(TwoTicketMatterLibraryDto req) {
        // Unlike queryList, this returns every matching record without paging, wrapped in R.data.
        return R.data(twoTicketMatterLibraryService.list(req));
    }


}
