/*
 * Bundles a station's real-time and historical readings with manually entered fault-state data
 * into one diagnosis request.
 */
package com.galladex.hzims.fdp.request;

import com.galladex.hzims.fdp.vo.FdpRealTimeAndHisDataVo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class DiagnoseFaultAllReq {
	@ApiModelProperty("站点ID")
	private String stationId;

	@ApiModelProperty("实时、历史数据")
	private FdpRealTimeAndHisDataVo autoData;

	@ApiModelProperty("故障状态数据")
	private DiagnoseFaultReq manualData;
}
