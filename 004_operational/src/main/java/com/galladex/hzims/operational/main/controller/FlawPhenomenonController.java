/*
 * Serves two GET endpoints under /flaw/count that forward a date string to the phenomenon service
 * and wrap its per-day defect statistics in R. One returns an OperPhenomenonDTO and the other an
 * OperMainDefectDTO from a separate service method. Both pass the date on unchanged, and the
 * controller keeps no state.
 */
package com.galladex.hzims.operational.main.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.operational.defect.dto.OperMainDefectDTO;
import com.galladex.hzims.operational.defect.dto.OperPhenomenonDTO;
import com.galladex.hzims.operational.defect.service.IOperPhenomenonService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @说明 消缺实时概要-首页
 */

@RestController
@RequestMapping("/flaw/count")
@Api(value = "消缺实时概要", tags = "问题统计")
@AllArgsConstructor
public class FlawPhenomenonController extends BladeController {

    private final IOperPhenomenonService phenomenonService;

    @GetMapping("/getTheDayFlawCount")
    @ApiOperationSupport(order = 3)
    @ApiOperation(value = "获取当天缺陷统计", notes = "传入date")
    public R<OperPhenomenonDTO> getTheDayFlawCount(@ApiParam("日期") String date){
        // date is bound as an optional request parameter and is not parsed here. Null or malformed
        // values reach the service as is.
        return R.data(phenomenonService.getTheDayFlawCount(date));
    }

    @GetMapping("/getTheDayDefectCount")
    @ApiOperationSupport(order = 4)
    @ApiOperation(value = "获取当天缺陷统计-首页(改)", notes = "传入date")
    public R<OperMainDefectDTO> getTheDayDefectCount(@ApiParam("日期") String date){
            return R.data(phenomenonService.getTheDayDefectCount(date));
    }

}
