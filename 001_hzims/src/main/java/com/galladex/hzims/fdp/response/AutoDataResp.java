package com.galladex.hzims.fdp.response;

import lombok.Data;

/**
 * 自动读取数据
 */
@Data
public class AutoDataResp {

    /**
     * 实时数据
     */
    private Object realTimeData;

    /**
     * 历史数据
     */
    private Object historyData;
}
