/*
 * Connects local stations to a remote FDP HTTP service. Each public method POSTs a JSON body to a
 * URL taken from FdpUrlConfiguration. A call counts as successful only when the HTTP status is 200
 * and the response's "success" field equals the string "1". Local station types are mapped to FDP
 * types by getStationType, which knows two types and gives null for any other; each caller then
 * either skips the call, fails, or puts the null into the body. A deviceType of "1" or "2" picks
 * the station-level or device-level question and answer endpoints.
 */
package com.galladex.hzims.fdp.service.impl;

import cn.hutool.http.HttpRequest;
import cn.hutool.http.HttpResponse;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.galladex.hzims.fdp.config.FdpUrlConfiguration;
import com.galladex.hzims.fdp.constants.FdpConstant;
import com.galladex.hzims.fdp.request.StationInfoReq;
import com.galladex.hzims.fdp.request.SubmitAnswerReq;
import com.galladex.hzims.fdp.response.DevsetQuestionResp;
import com.galladex.hzims.fdp.service.IFdpQuestionService;
import com.galladex.hzims.operational.station.entity.StationEntity;
import com.galladex.hzims.operational.station.enume.StationEnumConstants;
import com.galladex.hzims.operational.station.feign.IStationClient;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lombok.AllArgsConstructor;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.utils.Func;
import org.springblade.core.tool.utils.StringUtil;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

@Service
@AllArgsConstructor
public class FdpQuestionServiceImpl implements IFdpQuestionService {

    private final IStationClient stationClient;

    private final FdpUrlConfiguration fdpUrlConfiguration;

    private final BladeLogger logger;

    @Override
    public boolean submitStationInfo(String stationCode, String stationDesc) {
        // The station is looked up through the Feign client, and if that lookup reports failure
        // the method returns false without contacting FDP.
        R<StationEntity> stationResult = stationClient.getStationByCode(stationCode);
        if (stationResult.isSuccess()) {
            StationEntity stationEntity = stationResult.getData();
            // A null description is sent as an empty string. The type comes from getStationType,
            // so it is null for unsupported station types.
            StationInfoReq infoReq = StationInfoReq.builder()
                    .stationId(stationCode).stationName(stationEntity.getName())
                    .type(this.getStationType(stationEntity.getType()))
                    .stationDesc(Optional.ofNullable(stationDesc).orElse(""))
                    .build();
            // Stations of an unsupported type are skipped quietly and the method returns false
            // instead of throwing.
            if (Func.isNotEmpty(infoReq.getType())) {
                HttpResponse httpResponse = HttpRequest.post(fdpUrlConfiguration.getSubmitStationInfo())
                        .body(JSON.toJSONString(infoReq))
                        .execute();
                // Once a request has been sent, the only outcomes are true or a ServiceException.
                // A failed status or a "success" other than "1" never returns false.
                if (httpResponse.getStatus() == 200 && "1".equals(JSONObject.parseObject(httpResponse.body()).getString("success"))) {
                    return true;
                } else {
                    throw new ServiceException("Fdp信息站点信息失败！");
                }
            }
        }
        return false;
    }

    @Override
    public boolean deleteStationInfo(String stationId) {
        HttpResponse response = HttpRequest.post(fdpUrlConfiguration.getDeleteStationInfo())
                .body(JSON.toJSONString(new HashMap<String, String>(1) {{
                    put("stationId", stationId);
                }}))
                .execute();
        if (response.getStatus() == 200 && "1".equals(JSONObject.parseObject(response.body()).getString("success"))) {
            return true;
        } else {
            throw new ServiceException("Fdp删除站点信息失败！");
        }
    }

    @Override
    public List<DevsetQuestionResp> getDevsetQuestion(String deviceType, Integer stationType) {
        // Starting with an empty list means an unknown deviceType or a failed call returns an
        // empty list rather than null.
        List<DevsetQuestionResp> result = Lists.newArrayList();
        String getQuestionUrl = "";
        switch (deviceType) {
            case "1":
                getQuestionUrl = fdpUrlConfiguration.getGetStationQuestion();
                break;
            case "2":
                getQuestionUrl = fdpUrlConfiguration.getGetDevsetQuestion();
                break;
            default:
                break;
        }
        // A blank URL here means deviceType was neither "1" nor "2", or the configured URL is
        // blank, and no request is sent.
        if (StringUtil.isNotBlank(getQuestionUrl)) {
            HttpResponse response = HttpRequest.post(getQuestionUrl)
                    .body(JSON.toJSONString(new HashMap<String, Integer>(1) {{
                        // An unsupported stationType is put into the body as a null "type" rather
                        // than being rejected.
                        put("type", getStationType(stationType));
                    }}))
                    .execute();
            if (response.getStatus() == 200 && "1".equals(JSONObject.parseObject(response.body()).getString("success"))) {
                JSONObject responseJSON = JSONObject.parseObject(response.body());
                // The "data" field is read as a JSON array and each element is bound to a
                // DevsetQuestionResp.
                result = JSONArray.parseArray(responseJSON.getString("data"), DevsetQuestionResp.class);
            }
        }
        return result;
    }

    @Override
    public boolean submitDeviceAnswer(SubmitAnswerReq submitAnswerReq) {
        String submitAnswerUrl = "";
        switch (submitAnswerReq.getDeviceType()) {
            case "1":
                submitAnswerUrl = fdpUrlConfiguration.getSubmitStationAnswer();
                break;
            case "2":
                submitAnswerUrl = fdpUrlConfiguration.getSubmitDevsetAnswer();
                break;
            default:
                break;
        }
        if (StringUtil.isNotBlank(submitAnswerUrl)) {
            // This overwrites the caller's request object: its type field is replaced with the FDP
            // mapping of its stationType before serialisation.
            submitAnswerReq.setType(this.getStationType(submitAnswerReq.getStationType()));
            HttpResponse response = HttpRequest.post(submitAnswerUrl)
                    .body(JSON.toJSONString(submitAnswerReq))
                    .execute();
            // Unlike the station submit and delete methods, a rejected answer returns false
            // instead of throwing.
            return response.getStatus() == 200 && "1".equals(JSONObject.parseObject(response.body()).getString("success"));
        }
        return false;
    }

    @Override
    public boolean generateGraphInstance(Integer stationType, String stationId) {
        Integer type = this.getStationType(stationType);
        // Spring's Assert calls the supplier only when the condition is false. The lambda throws a
        // ServiceException itself, so an unsupported type surfaces as ServiceException rather than
        // IllegalArgumentException.
        Assert.isTrue(Func.isNotEmpty(type), () -> {
            throw new ServiceException("设备所属站点类型只能为水电站或泵站");
        });
        // 异步生成图实例，失败时仅记录日志
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        // Each call creates its own single-thread executor. shutdown() below still lets this one
        // queued task run, then lets the thread end.
        executorService.submit(() -> {
            HttpResponse httpResponse = HttpRequest.post(fdpUrlConfiguration.getGenerateGraphInstance())
                    .body(JSON.toJSONString(new HashMap<String, Object>() {{
                        put("type", type);
                        put("stationId", stationId);
                    }}))
                    .execute();
            if (httpResponse.getStatus() != 200 || !"1".equals(JSONObject.parseObject(httpResponse.body()).getString("success"))) {
                // The raw response body is logged under the key
                // "equipment:fdp:generateGraphInstance". Nothing is reported back to the caller.
                logger.error("equipment:fdp:generateGraphInstance", httpResponse.body());
            }
        });
        executorService.shutdown();
        // Returns true as soon as the task is queued, whatever the remote result turns out to be.
        return true;
    }

    @Override
    public boolean deleteInstanceAnswer(String instanceId) {
        HttpResponse httpResponse = HttpRequest.post(fdpUrlConfiguration.getDeleteInstanceAnswer())
                .body(JSON.toJSONString(new HashMap<String, String>(1) {{
                    put("instanceId", instanceId);
                }}))
                .execute();
        // Failure is reported as false, not as an exception.
        return httpResponse.getStatus() == 200 && "1".equals(JSONObject.parseObject(httpResponse.body()).getString("success"));
    }

    @Override
    public List<JSONObject> getInstanceAnswer(String instanceId) {
        HttpResponse httpResponse = HttpRequest.post(fdpUrlConfiguration.getGetInstanceAnswer())
                .body(JSON.toJSONString(new HashMap<String, String>(1) {{
                    put("instanceId", instanceId);
                }}))
                .execute();
        // The body is parsed once and reused for both the success check and the data extraction.
        JSONObject responseObject = JSONObject.parseObject(httpResponse.body());
        if (httpResponse.getStatus() == 200 && "1".equals(responseObject.getString("success"))) {
            // Each element of the "data" array is kept as a generic JSONObject without binding it
            // to a class.
            return JSONArray.parseArray(responseObject.getString("data"), JSONObject.class);
        }
        return Lists.newArrayList();
    }

    /**
     * 站点类型转换为FDP站点类型，非水电站或泵站返回null
     */
    private Integer getStationType(Integer stationType) {
        // stationType is unboxed with intValue(), so callers must pass a non-null value. A value
        // equal to STATION_TYPE_0's status maps to HYDROELECTRIC_STATION, and one equal to
        // STATION_TYPE_8's status maps to PUMP_STATION.
        if (StationEnumConstants.StationTypeEnum.STATION_TYPE_0.getStatus() == stationType.intValue()) {
            return FdpConstant.HYDROELECTRIC_STATION;
        } else if (StationEnumConstants.StationTypeEnum.STATION_TYPE_8.getStatus() == stationType.intValue()) {
            return FdpConstant.PUMP_STATION;
        }
        return null;
    }
}
