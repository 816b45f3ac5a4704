/*
 * Groups a station ID with its list of historical data records for one request.
 */
package com.galladex.hzims.fdp.request;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FdpTrainPredictReq implements Serializable {
    /**
     * 站点ID
     */
    private String stationId;
    /**
     * 历史数据集合
     */
    private List<FdpHistoryDataReq> historyData;
}
