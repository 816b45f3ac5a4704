/*
 * Bundles everything pushed to FDP for one station: the station code, a list of per-point
 * real-time records and a list of per-point history records. The two lists use FdpRealTimeDataVo
 * and FdpHisDataVo.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 推送给FDP的实时与历史数据
 */
@Data
@ApiModel(value = "推送给FDP的实时与历史数据")
public class FdpRealTimeAndHisDataVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "站点编码")
    private String stationId;
    @ApiModelProperty(value = "实时数据")
    private List<FdpRealTimeDataVo> realTimeData;
    @ApiModelProperty(value = "历史数据")
    private List<FdpHisDataVo> historyData;

}
