/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO, not served by
 * any registry: an attribute (signage) of an analysis instance.
 */
package com.galladex.hzinfo.datasearch.analyse.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 分析实例属性
 */
@Data
@ApiModel(value = "AnalyzeInstanceFieldVO对象", description = "分析实例属性")
public class AnalyzeInstanceFieldVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private String signage;

	@ApiModelProperty(value = "属性名称")
	private String name;

	@ApiModelProperty(value = "绑定的设备字段名称，未绑定为空")
	private String fieldName;

}
