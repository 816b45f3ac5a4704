/*
 * Fill query filter made of a station code and a time range, both bounds kept as unparsed strings.
 */
package com.galladex.hzims.operational.fill.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 填报查询条件
 */
@Data
public class QueryVo {

	@ApiModelProperty(value = "站点编号")
	private String stationCode;

	@ApiModelProperty(value = "开始时间")
	private String startTime;

	@ApiModelProperty(value = "结束时间")
	private String endTime;
}
