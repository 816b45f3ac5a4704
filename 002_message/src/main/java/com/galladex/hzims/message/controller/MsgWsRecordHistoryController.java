/*
 * Serves the websocket push history log over HTTP through three operations: logical delete,
 * single-record detail and paged listing. Each one delegates to the injected history service.
 * Detail and list return the service's result as is.
 */
package com.galladex.hzims.message.controller;

import com.baomidou.mybatisplus.core.metadata.IPage;
import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.dto.MsgWsRecordHistoryDTO;
import com.galladex.hzims.message.service.IMsgWsRecordHistoryService;
import com.galladex.hzims.message.vo.MsgWsRecordHistoryVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import lombok.AllArgsConstructor;

import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.mp.support.Query;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 *
 *  控制器
 *
 */
@RestController
@RequestMapping("/msg/ws/record/history")
@AllArgsConstructor
@Api(value = "历史消息推送日志", tags = "历史消息推送日志")
public class MsgWsRecordHistoryController extends BladeController {

    /**
     * Supplied through the Lombok-generated constructor, which Spring uses for injection.
     */
    private final IMsgWsRecordHistoryService service;

    @PostMapping("/remove")
    @ApiOperationSupport(order = 10)
    @ApiOperation("逻辑删除")
    public R remove(@ApiParam(value = "主键集合", required = true) @RequestParam String ids) {
        // ids is a comma-separated string turned into a Long list, e.g. "3,7" becomes [3, 7]; the
        // service's boolean outcome becomes a success or failure status.
        return R.status(service.deleteLogic(Func.toLongList(ids)));
    }

    @GetMapping("/detail")
    @ApiOperationSupport(order = 40)
    @ApiOperation("详情")
    public R<MsgWsRecordHistoryVO> detail(@RequestParam Long id) {
        return service.detail(id);
    }

    @GetMapping("/list")
    @ApiOperationSupport(order = 50)
    @ApiOperation("分页 查询参数:status,userId,classify")
    public R<IPage<MsgWsRecordHistoryVO>> list(MsgWsRecordHistoryDTO req, Query query) {
        // The DTO fields filter the rows and Query carries the paging values; both are bound from
        // request parameters, not from a JSON body.
        return service.list(req, query);
    }
}
