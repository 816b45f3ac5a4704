package com.galladex.hzims.fdp.service;

import com.galladex.hzims.fdp.response.PredictModelResp;

import java.util.List;

/**
 * 诊断接口
 */
public interface IDiagnoseService {

    /**
     * 获取过期的预测模型
     * @param stationId 站点编号
     * @return List PredictModelResp 模型订阅信息
     */
    List<PredictModelResp> getOutDatePredictModel(String stationId);

    /**
     * 训练预测模型
     * @param stationId 站点编号
     */
    @Deprecated
    void trainPredictModel(String stationId);

    /**
     * The implementation fetches the station's outdated models and writes each model id to the job
     * log.
     */
    void trainPredictModelByFile(String stationId);
}
