/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.PointData, not served by any registry:
 * one value of a measuring point (real-time or history) as the datasearch clients return it.
 */
package com.galladex.hzinfo.datasearch;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 测点数据
 */
@Data
@ApiModel(value = "PointData对象", description = "测点数据")
public class PointData implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "测点id")
	private String realId;

	@ApiModelProperty(value = "数据时间，yyyy-MM-dd HH:mm:ss")
	private String time;

	@ApiModelProperty(value = "数据值")
	private String value;

	@ApiModelProperty(value = "质量位，0为正常")
	private Integer q;

}
