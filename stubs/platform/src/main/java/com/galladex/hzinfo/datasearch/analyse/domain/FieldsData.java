/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.domain.FieldsData, not served by any
 * registry: the real-time value of one signage (attribute) of an analysis object.
 */
package com.galladex.hzinfo.datasearch.analyse.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 分析对象属性实时数据
 */
@Data
@ApiModel(value = "FieldsData对象", description = "分析对象属性实时数据")
public class FieldsData implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private String signage;

	@ApiModelProperty(value = "数据时间，yyyy-MM-dd HH:mm:ss")
	private String time;

	@ApiModelProperty(value = "数据值")
	private String value;

	@ApiModelProperty(value = "质量位，0为正常")
	private Integer q;

}
