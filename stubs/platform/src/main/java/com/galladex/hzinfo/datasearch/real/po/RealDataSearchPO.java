/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.real.po.RealDataSearchPO, not served by any
 * registry: the query for the real-time values of some signages of one analysis object (device).
 */
package com.galladex.hzinfo.datasearch.real.po;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 实时数据查询条件
 */
@Data
@ApiModel(value = "RealDataSearchPO对象", description = "实时数据查询条件")
public class RealDataSearchPO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "分析对象编码（设备编码）")
	private String analyzeCode;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private List<String> signages;

}
