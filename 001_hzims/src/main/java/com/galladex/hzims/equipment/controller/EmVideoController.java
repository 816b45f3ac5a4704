/*
 * Serves one GET endpoint that returns the station equipment video list from the video service,
 * wrapped in R. It takes no request parameters, so the service alone decides which videos are
 * included.
 */
package com.galladex.hzims.equipment.controller;

import com.github.xiaoymin.knife4j.annotations.ApiOperationSupport;
import com.galladex.hzims.equipment.service.IEmVideoService;
import com.galladex.hzims.equipment.vo.StationEmVideoVO;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import lombok.AllArgsConstructor;

import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 控制器
 */
@RestController
@AllArgsConstructor
@RequestMapping("/em/video")
@Api(value = "设备视频", tags = "设备视频")
public class EmVideoController {

    private final IEmVideoService emVideoService;

    /**
     * 获取设备视频列表
     */

    @GetMapping("/getVideoListByEmCode")
    @ApiOperationSupport(order = 1)
    @ApiOperation(value = "获取设备视频列表")
    public R<List<StationEmVideoVO>> getVideoListByEmCode(){
        // The service is called with no arguments, and its list is returned as it comes.
        List<StationEmVideoVO> result = emVideoService.getVideoListByEmCode();
        return R.data(result);
    }




}
