/*
 * Serves one GET endpoint that binds query parameters into a MsgPushStatisticDto, validates it,
 * and returns the service's per-channel push counts wrapped in R.data.
 */
package com.galladex.hzims.message.statistics.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.message.dto.statistic.MsgPushStatisticDto;
import com.galladex.hzims.message.statistics.service.IMsgPushStatisticService;
import com.galladex.hzims.message.vo.statistic.MsgPushStatisticVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;
import org.springblade.core.boot.ctrl.BladeController;
import org.springblade.core.tool.api.R;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description: 消息推送统计controller
 */
@RestController
@RequestMapping("/message/statistic")
@AllArgsConstructor
@Api(value = "消息推送统计", tags = "消息推送统计")
public class MsgPushStatisticController extends BladeController {

    /**
     * Injected through the Lombok constructor, and all statistic work is handed to it.
     */
    private final IMsgPushStatisticService msgPushStatisticService;

    /**
     * 消息统计汇总
     * @param msgPushStatisticDto statisticDto
     * @return result []
     */
    @GetMapping("/getMsgPushStatistic")
    @ApiOperation(value = "消息统计汇总")
    @ApiOperationSupport(order = 1)
    public R<List<MsgPushStatisticVO>> getMsgPushStatistic(@Validated MsgPushStatisticDto msgPushStatisticDto) {
        // The service shown fills startDate and endDate from dateType and date before it queries,
        // so a request lacking either fails there with a ServiceException.
        return R.data(msgPushStatisticService.getMsgPushStatistic(msgPushStatisticDto));
    }

}
