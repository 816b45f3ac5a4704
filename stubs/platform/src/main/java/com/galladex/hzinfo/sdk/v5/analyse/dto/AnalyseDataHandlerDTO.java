/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.analyse.dto.AnalyseDataHandlerDTO, not served by
 * any registry: an analysis-data handler to save on a device instance. The callers only hand it on; it holds the
 * device code and the attribute signage it applies to.
 */
package com.galladex.hzinfo.sdk.v5.analyse.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 分析数据处理
 */
@Data
@ApiModel(value = "AnalyseDataHandlerDTO对象", description = "分析数据处理")
public class AnalyseDataHandlerDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "设备编码")
	private String deviceCode;

	@ApiModelProperty(value = "属性标识")
	private String signage;

}
