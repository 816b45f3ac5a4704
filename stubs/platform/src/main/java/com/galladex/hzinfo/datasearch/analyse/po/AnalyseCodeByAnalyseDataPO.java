/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.po.AnalyseCodeByAnalyseDataPO, not served
 * by any registry: the statistics query for several signages of one analysis object (device).
 */
package com.galladex.hzinfo.datasearch.analyse.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分析对象多信号牌数据查询条件
 */
@Data
@ApiModel(value = "AnalyseCodeByAnalyseDataPO对象", description = "分析对象多信号牌数据查询条件")
public class AnalyseCodeByAnalyseDataPO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "分析对象编码（设备编码）")
	private String deviceCode;

	@ApiModelProperty(value = "各信号牌的查询条件")
	private List<AnalyzeDataConditionPO> signboardConditions;

}
