/*
 * Holds two XXL-JOB handlers: one trains prediction models station by station through the diagnose
 * service, and the other collects monitor-point binding records and POSTs them as JSON to the
 * configured data-link URL. Both write progress to the job log and return success to the scheduler
 * even when a push is rejected.
 */
package com.galladex.hzims.fdp.scheduled;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.galladex.hzims.fdp.config.FdpUrlConfiguration;
import com.galladex.hzims.fdp.request.MonitorBandingReq;
import com.galladex.hzims.fdp.service.IDiagnoseService;
import com.galladex.hzims.fdp.service.IFdpFaultService;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.xxl.job.core.biz.model.ReturnT;
import com.xxl.job.core.handler.annotation.XxlJob;
import com.xxl.job.core.log.XxlJobLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Component;

@Component
@Slf4j
@AllArgsConstructor
public class TrainPredictModelSchedule {

    private final IDiagnoseService diagnoseService;
    private final IFdpFaultService fdpFaultService;
    private final IFdpMonitorService monitorService;
    private final FdpUrlConfiguration urlConfigure;

    /**
     * 训练预测模型  入参为站点id，多个以逗号分隔，为空时训练全部站点
     */
    @XxlJob(value = "trainPredictModel")
    public ReturnT<String> trainPredictModel(String stationIds) {
        // A non-blank argument is split on commas without trimming, so "1,2" yields stations 1 and
        // 2 while "1, 2" yields "1" and " 2"; a blank argument trains every station the fault
        // service returns.
        List<String> stationIdList = Lists.newArrayList(StringUtil.isNotBlank(stationIds) ? stationIds.split(",") : fdpFaultService.getFdpStationId());
        XxlJobLogger.log("===============开始训练预测模型，训练的站点为" + JSON.toJSONString(stationIdList) + "===============");
        // Stations are trained one after another on the job thread.
        stationIdList.forEach(stationId -> diagnoseService.trainPredictModel(stationId));
        XxlJobLogger.log("===============训练预测模型结束===============");
        return ReturnT.SUCCESS;
    }

    /**
     * 监测点绑定关系推送
     */
    @XxlJob(value = "monitorBandingPush")
    public ReturnT<String> monitorBandingPush(String params) {
        XxlJobLogger.log("===============监测点绑定关系推送开始===============");
        List<MonitorBandingReq> monitorBandingReqList = monitorService.getMonitorBanding();
        // The binding list is wrapped under a single data key.
        Map<String, Object> body = new HashMap<String, Object>(1) {{
            put("data", monitorBandingReqList);
        }};
        // Dates are serialised in fastjson's default date format, and the call blocks until the
        // response body arrives.
        String result = HttpUtil.createPost(urlConfigure.getSetDataLink()).contentType("application/json").body(JSONObject.toJSONStringWithDateFormat(body, JSONObject.DEFFAULT_DATE_FORMAT)).execute().body();
        JSONObject resultJson = JSONObject.parseObject(result);
        // Any code other than 200 is only logged together with the response and the payload; the
        // job still returns success.
        if (200 != resultJson.getIntValue("code")) {
            XxlJobLogger.log("推送失败，错误信息为：" + result + "推送内容为：" + JSONObject.toJSONStringWithDateFormat(body, JSONObject.DEFFAULT_DATE_FORMAT));
        }
        XxlJobLogger.log("===============监测点绑定关系推送结束===============");
        return ReturnT.SUCCESS;
    }

}
