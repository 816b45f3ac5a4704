/*
 * Asks an external FDP service over HTTP for a station's outdated prediction models and sends it
 * retraining requests. trainPredictModel first fetches the models. For each model it resolves the
 * monitor ids into bound monitor entities through the monitor service, queries the data platform
 * for a history window per signage, and converts the samples by data type. It then posts
 * everything back in one request. A failed model lookup throws ServiceException, while failed
 * history queries or training calls are only logged to BladeLogger and the XXL-Job log.
 */
package com.galladex.hzims.fdp.service.impl;

import cn.hutool.http.HttpUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.galladex.hzims.constants.MonitorConstants;
import com.galladex.hzims.fdp.config.FdpUrlConfiguration;
import com.galladex.hzims.fdp.dto.FdpMonitorDTO;
import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzims.fdp.request.FdpHistoryDataReq;
import com.galladex.hzims.fdp.request.FdpTrainPredictReq;
import com.galladex.hzims.fdp.response.HistoryDataTypeResp;
import com.galladex.hzims.fdp.response.PredictModelResp;
import com.galladex.hzims.fdp.service.IDiagnoseService;
import com.galladex.hzims.fdp.service.IFdpMonitorService;
import com.galladex.hzinfo.datasearch.analyse.IAnalyseDataSearchClient;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO;
import com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO;
import com.xxl.job.core.log.XxlJobLogger;

import java.math.BigDecimal;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.springblade.core.log.exception.ServiceException;
import org.springblade.core.log.logger.BladeLogger;
import org.springblade.core.tool.api.R;
import org.springblade.core.tool.api.ResultCode;
import org.springblade.core.tool.utils.CollectionUtil;
import org.springblade.core.tool.utils.ObjectUtil;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Service;
import org.springframework.util.Assert;

/**
 * 诊断接口实现类
 */
@Slf4j
@Service
@RequiredArgsConstructor
public class DiagnoseServiceImpl implements IDiagnoseService {

    /**
     * Supplies the two FDP endpoint URLs used here: the outdated-model query and the training
     * call.
     */
    private final FdpUrlConfiguration urlConfiguration;
    /**
     * Data-platform client that returns history samples per signage for a device code.
     */
    private final IAnalyseDataSearchClient analyseDataSearchClient;
    /**
     * Used only to turn monitor ids into bound FdpMonitorEntity rows.
     */
    private final IFdpMonitorService monitorService;

    /**
     * Receives error records for failures that are logged instead of thrown.
     */
    private final BladeLogger logger;

    /**
     * Posts {"stationId": ...} as JSON and expects a reply with a numeric code and a data array.
     * Any code other than ResultCode.SUCCESS triggers the assertion's message supplier. That
     * supplier itself throws ServiceException with the raw response, so callers see that
     * exception, not IllegalArgumentException.
     */
    @Override
    public List<PredictModelResp> getOutDatePredictModel(String stationId) {
        Map<String, Object> body = new HashMap<String, Object>(1) {{
            put("stationId", stationId);
        }};
        String response = HttpUtil.createPost(urlConfiguration.getGetOutDatePredictModel())
                .contentType(MediaType.APPLICATION_JSON_VALUE)
                .body(JSON.toJSONString(body))
                .execute()
                .body();
        JSONObject result = JSONObject.parseObject(response);
        Assert.isTrue(result.getIntValue("code") == ResultCode.SUCCESS.getCode(), () -> {
            throw new ServiceException("getOutDatePredictModel调用Fdp接口失败，报错内容为：" + response);
        });
        // The data field is read back as text and parsed into one PredictModelResp per element,
        // each carrying its history data types.
        return JSONArray.parseArray(result.getString("data"), PredictModelResp.class);
    }

    /**
     * Only fetches the models and writes one log line per model id; no training request is sent
     * from this method.
     */
    @Override
    public void trainPredictModelByFile(String stationId) {
        List<PredictModelResp> modelList = this.getOutDatePredictModel(stationId);
        modelList.forEach(predictModelResp -> XxlJobLogger.log("==============开始组合模型：" + predictModelResp.getId() + " =============="));
    }

    private List<List<AnalyzeDataConditionVO>> getHistoryDataByModel(PredictModelResp predictModel) {
        // A model without history data types yields an empty list straight away.
        if (CollectionUtil.isEmpty(predictModel.getHistoryDataTypeResp())) {
            return Lists.newArrayList();
        }
        this.getFdpPlateBinding(predictModel.getHistoryDataTypeResp());
        predictModel.getHistoryDataTypeResp().forEach(historyDataType -> {

        });
        return Lists.newArrayList();
    }

    @Override
    public void trainPredictModel(String stationId) {
        FdpTrainPredictReq req = new FdpTrainPredictReq();
        req.setStationId(stationId);
        List<PredictModelResp> modelList = this.getOutDatePredictModel(stationId);
        XxlJobLogger.log("站点预测模型：" + JSON.toJSONString(modelList));
        // Maps each model to one request entry, in model order. A model with no history data types
        // still adds an entry, but it has neither id nor data, so the list length always equals
        // the model count.
        List<FdpHistoryDataReq> historyDataReqList = modelList.stream()
                .map(predictModelResp -> {
                    FdpHistoryDataReq historyDataReq = new FdpHistoryDataReq();
                    if (CollectionUtil.isEmpty(predictModelResp.getHistoryDataTypeResp())) {
                        return historyDataReq;
                    }
                    historyDataReq.setId(predictModelResp.getId());
                    // The data map is keyed by monitor id, with each value the converted sample
                    // list built by packageHistoryData.
                    Map<String, Object> data = this.getModelHistoryData(predictModelResp.getInfo(), predictModelResp.getHistoryDataTypeResp());
                    historyDataReq.setData(data);
                    return historyDataReq;
                }).collect(Collectors.toList());
        req.setHistoryData(historyDataReqList);
        String response = HttpUtil.createPost(urlConfiguration.getTrainPredictModel())
                .contentType(MediaType.APPLICATION_JSON_VALUE)
                .body(JSON.toJSONString(req))
                .execute()
                .body();
        JSONObject result = JSONObject.parseObject(response);
        // Failure here is logged to both loggers and the method returns normally, unlike the
        // ServiceException thrown when fetching the models.
        if (result.getIntValue("code") != ResultCode.SUCCESS.getCode()) {
            logger.error("diagnose:trainPredictModel", stationId + " 训练预测模型失败，结果为：" + response);
            XxlJobLogger.log(stationId + " 训练预测模型失败，结果为：" + response);
        }
    }

    @Deprecated
    private Map<String, Object> getModelHistoryData(String info, List<HistoryDataTypeResp> historyDataTypeRespList) {
        // Filled from forEachOrdered, which runs its actions one at a time in list order even on a
        // parallel stream, so puts into this plain HashMap never overlap.
        Map<String, Object> result = new HashMap<>();
        // 根据监测id获取仪表信息
        Map<String, List<FdpMonitorEntity>> fdpPlateBinding = this.getFdpPlateBinding(historyDataTypeRespList);
        // 遍历要素
        historyDataTypeRespList.parallelStream()
                .forEachOrdered(historyDataTypeResp -> {
                    AnalyseCodeByAnalyseDataPO analyseDataPO = new AnalyseCodeByAnalyseDataPO();
                    // 判断是否存在绑定关系
                    if (CollectionUtil.isEmpty(fdpPlateBinding.get(historyDataTypeResp.getMonitorId()))
                            || ObjectUtil.isEmpty(MonitorConstants.TimeTypeEnum.getTimeTypeByMode(historyDataTypeResp.getMode()))) {
                        // Returning from the lambda skips only this history type, so it is absent
                        // from the result. This happens when the monitor has no binding or its
                        // mode maps to no TimeTypeEnum.
                        return;
                    }
                    // Only the first bound monitor for the id is used. Its comma-separated
                    // imsSignages become one condition each, all with the same window: "A,B" gives
                    // two conditions.
                    List<AnalyzeDataConditionPO> conditionPOList = Arrays.stream(fdpPlateBinding
                                    .get(historyDataTypeResp.getMonitorId()).get(0).getImsSignages().split(","))
                            .map(signage -> {
                                AnalyzeDataConditionPO po = new AnalyzeDataConditionPO();
                                po.setSignages(signage);
                                po.setSaveTimeType(MonitorConstants.TimeUnitEnum
                                        .getChronoUnitByFdpTimeUnit(historyDataTypeResp.getUnit()).getTimeType());
                                po.setTimeInterval(historyDataTypeResp.getInterval());
                                po.setAccessRules(MonitorConstants.TimeTypeEnum
                                        .getTimeTypeByMode(historyDataTypeResp.getMode())
                                        .getTimeType());
                                po.setFull(0);
                                // now is taken per signage, so the windows of different signages
                                // can differ by the time spent between iterations.
                                LocalDateTime now = LocalDateTime.now();
                                // The window length is interval × num in the model's unit. For
                                // example, interval 5, num 12 and a minute unit give a begin time
                                // 60 minutes before now.
                                LocalDateTime minus = now.minus(new BigDecimal(historyDataTypeResp.getInterval() * historyDataTypeResp.getNum()).longValue(),
                                        MonitorConstants.TimeUnitEnum
                                                .getChronoUnitByFdpTimeUnit(historyDataTypeResp.getUnit()).getChronoUnit());
                                po.setEndTime(now);
                                po.setBeginTime(minus);
                                return po;
                            }).collect(Collectors.toList());
                    analyseDataPO.setSignboardConditions(conditionPOList);
                    // The device code comes from the same first bound monitor as the signages.
                    analyseDataPO.setDeviceCode(fdpPlateBinding
                            .get(historyDataTypeResp.getMonitorId())
                            .get(0)
                            .getInstanceDeviceCode());
                    XxlJobLogger.log("历史数据请求体为：" + JSON.toJSONString(analyseDataPO));
                    R<List<AnalyzeDataConditionVO>> historyDataResult =
                            analyseDataSearchClient.getAnalyzeDataByAnalyzeCodeAndSignages(analyseDataPO);
                    // A failed platform query is logged with the model info and skipped, leaving
                    // that monitor id out of the result.
                    if (!historyDataResult.isSuccess()) {
                        XxlJobLogger.log("diagnose::getModelHistoryData" + info + "获取历史数据失败，错误信息为：" + JSON.toJSONString(historyDataResult));
                        logger.error("diagnose::getModelHistoryData", info + "获取历史数据失败，错误信息为：" + JSON.toJSONString(historyDataResult));
                        return;
                    }
                    XxlJobLogger.log(historyDataTypeResp.getMonitorId() + " 数据平台返回数据为：" + JSON.toJSONString(historyDataResult));
                    XxlJobLogger.log("数据类型为：" + historyDataTypeResp.getType());
                    result.put(historyDataTypeResp.getMonitorId(), this.packageHistoryData(historyDataResult.getData(), historyDataTypeResp.getType()));
                });
        return result;
    }

    @Deprecated
    private Map<String, List<FdpMonitorEntity>> getFdpPlateBinding(List<HistoryDataTypeResp> historyDataTypeRespList) {
        List<String> fdpMonitorIdList = historyDataTypeRespList.stream()
                .map(HistoryDataTypeResp::getMonitorId)
                .collect(Collectors.toList());
        FdpMonitorDTO monitorDTO = new FdpMonitorDTO();
        monitorDTO.setMonitorIds(fdpMonitorIdList);
        List<FdpMonitorEntity> monitorEntities = monitorService.list(monitorDTO);
        if (CollectionUtil.isEmpty(monitorEntities)) {
            return new HashMap<>(0);
        }
        return monitorEntities.stream().collect(Collectors.groupingBy(FdpMonitorEntity::getFdpId));
    }

    @Deprecated
    private Object packageHistoryData(List<AnalyzeDataConditionVO> analyzeDataConditionVOList, String type) {
        Object result = new Object();
        MonitorConstants.DataTypeEnum dataTypeEnumByType = MonitorConstants.DataTypeEnum.getDataTypeEnumByType(type);
        switch (dataTypeEnumByType) {
            case BOOLEAN:
                // [list]	数据值list
                result = analyzeDataConditionVOList.get(0)
                        .getList()
                        .stream()
                        .map(AnalyseDataTaosVO::getVal)
                        .map(Boolean::parseBoolean)
                        .collect(Collectors.toList());
                break;
            case BOOL_ARRAY:
                // [list]   [[data_value_list]]
                result = analyzeDataConditionVOList.stream()
                        .map(AnalyzeDataConditionVO::getList)
                        .map(
                                list -> list.stream()
                                        .map(AnalyseDataTaosVO::getVal)
                                        .map(Boolean::parseBoolean)
                                        .collect(Collectors.toList())
                        ).collect(Collectors.toList());
                break;
            case FLOAT:
                // [list]   [data_value_list]
                result = analyzeDataConditionVOList.get(0)
                        .getList()
                        .stream()
                        .map(AnalyseDataTaosVO::getVal)
                        .map(Float::parseFloat)
                        .collect(Collectors.toList());
                break;
            case FLOAT_ARRAY:
                // [[list]] [[data_value_list]]
                result = analyzeDataConditionVOList.stream()
                        .map(AnalyzeDataConditionVO::getList)
                        .map(
                                list -> list.stream()
                                        .map(AnalyseDataTaosVO::getVal)
                                        .map(Float::parseFloat)
                                        .collect(Collectors.toList())
                        ).collect(Collectors.toList());
                break;
        }
        return result;
    }

}
