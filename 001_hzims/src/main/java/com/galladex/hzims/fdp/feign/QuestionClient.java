/*
 * Serves the question-record Feign contract over HTTP, forwarding a station's code and optional
 * description to the question service and reporting success as an R status.
 */
package com.galladex.hzims.fdp.feign;

import com.galladex.hzims.fdp.service.IFdpQuestionService;

import lombok.AllArgsConstructor;

import org.springblade.core.tool.api.R;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 故障诊断问题记录表 Feign实现类
 *
 */
@RestController
@AllArgsConstructor
public class QuestionClient implements IQuestionClient {

    /**
     * The question service that stores the submitted station information.
     */
    private final IFdpQuestionService fdpQuestionService;


    @GetMapping("/feign/fdp/question/submitStationInfo")
    @Override
    public R<Boolean> submitStationInfo(@RequestParam String stationCode, @RequestParam(required = false) String stationDesc) {
        // The station description may be absent, while the station code is required, and the
        // service's boolean becomes the response status.
        return R.status(fdpQuestionService.submitStationInfo(stationCode, stationDesc));
    }
}
