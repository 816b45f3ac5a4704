/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.vo.AnalyseDataTaosVO, not served by any
 * registry: one point (time, value) of a signage's statistics series.
 */
package com.galladex.hzinfo.datasearch.analyse.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 信号牌统计数据点
 */
@Data
@ApiModel(value = "AnalyseDataTaosVO对象", description = "信号牌统计数据点")
public class AnalyseDataTaosVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "时间，yyyy-MM-dd HH:mm:ss")
	private String ts;

	@ApiModelProperty(value = "数据值")
	private String val;

}
