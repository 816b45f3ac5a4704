/*
 * Lets clients trigger generation of the area monthly report, read it for a year-month, or export
 * it to the HTTP response. Generation is stamped with the current server time. Reading and
 * exporting pass the caller's date string through unchanged, and their R result comes back from
 * the service as is, not wrapped here.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.main.service.IAreaMonthReportService;
import com.galladex.hzims.operational.main.vo.AreaMonthReportVo;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletResponse;
import javax.validation.constraints.NotNull;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.DateUtil;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@Slf4j
@RequestMapping("/areaMonthReport")
@AllArgsConstructor
@Api(value = "区域月报", tags = "区域月报")
public class AreaMonthReportController extends BladeController {

    @NotNull
    private final IAreaMonthReportService service;


    @ApiOperationSupport(order = 1)
    @ApiOperation("生成区域月报")
    @GetMapping("/loadMonthReport")
    public R loadMonthReport() {
        // The current time is rendered as a yyyy-MM-dd HH:mm:ss string before the call. The
        // literal 1 is passed through unchanged to the service.
        service.loadMonthReport(DateUtil.format(new Date(), "yyyy-MM-dd HH:mm:ss"), 1);
        // Any return value of loadMonthReport is ignored, so success is reported whenever the call
        // returns. An exception thrown by the service propagates out instead of reaching this
        // line.
        return R.success("success");
    }

    @ApiOperationSupport(order = 2)
    @ApiOperation("获取区域月报")
    @GetMapping("/getAreaMonthReport")
    public R<List<AreaMonthReportVo>> getAreaMonthReport(@ApiParam(value = "日期-年月", required = true) String date) {
        // required=true on @ApiParam only documents the parameter, so date may still arrive null
        // and must be handled by the service.
        return service.getReport(date);
    }

    @ApiOperationSupport(order = 3)
    @ApiOperation("导出区域月报")
    @GetMapping("/exportAreaMonthReport")
    public R exportAreaMonthReport(HttpServletResponse response, @ApiParam(value = "日期-年月", required = true) String date) {
        // The raw servlet response is handed to the service so it can write the export there.
        // Whatever R the service returns becomes this endpoint's result.
        return service.export(response,date);
    }
}
