/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.vo.SoeCountVO, not served by any registry:
 * the number of SOE records of one station in a time range.
 */
package com.galladex.hzinfo.datasearch.soe.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 站点 SOE 数量
 */
@Data
@ApiModel(value = "SoeCountVO对象", description = "站点SOE数量")
public class SoeCountVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	@ApiModelProperty(value = "SOE数量")
	private Long count;

}
