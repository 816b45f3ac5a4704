/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.analyse.po.MultiAnalyzeCodePO, not served by any
 * registry: a device code and the signages whose measuring points are wanted.
 */
package com.galladex.hzinfo.sdk.analyse.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 设备信号牌查询条件
 */
@Data
@ApiModel(value = "MultiAnalyzeCodePO对象", description = "设备信号牌查询条件")
public class MultiAnalyzeCodePO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "分析对象编码（设备编码）")
	private String deviceCode;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private List<String> signages;

}
