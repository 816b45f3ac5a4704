/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeDataConditionVO, not served by
 * any registry: the statistics series of one signage, the answer to one AnalyzeDataConditionPO.
 */
package com.galladex.hzinfo.datasearch.analyse.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 信号牌统计数据
 */
@Data
@ApiModel(value = "AnalyzeDataConditionVO对象", description = "信号牌统计数据")
public class AnalyzeDataConditionVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private String signage;

	@ApiModelProperty(value = "统计数据点")
	private List<AnalyseDataTaosVO> list;

}
