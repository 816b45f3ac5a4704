/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeCodeBySignagesVO, not served by
 * any registry: a signage of an analysis object (device) with the measuring point (realId) it is bound to.
 */
package com.galladex.hzinfo.datasearch.analyse.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 信号牌与测点对应
 */
@Data
@ApiModel(value = "AnalyzeCodeBySignagesVO对象", description = "信号牌与测点对应")
public class AnalyzeCodeBySignagesVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private String station;

	@ApiModelProperty(value = "分析对象编码（设备编码）")
	private String deviceCode;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private String signage;

	@ApiModelProperty(value = "实例属性名称")
	private String instancefName;

	@ApiModelProperty(value = "测点id")
	private String realId;

}
