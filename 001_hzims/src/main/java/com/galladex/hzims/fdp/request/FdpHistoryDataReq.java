/*
 * Request body pairing a prediction model id with a map from monitoring point id to that point's
 * history data.
 */
package com.galladex.hzims.fdp.request;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class FdpHistoryDataReq implements Serializable {
    /**
     * 预测模型ID
     */
    private String id;
    /**
     * 监测点ID对应的历史数据
     */
    private Map<String, Object> data;
}
