/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.po.AnalyzeDataConditionPO, not served by
 * any registry: the statistics query for one signage of an analysis object (time range, interval and access rule).
 */
package com.galladex.hzinfo.datasearch.analyse.po;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 信号牌数据查询条件
 */
@Data
@ApiModel(value = "AnalyzeDataConditionPO对象", description = "信号牌数据查询条件")
public class AnalyzeDataConditionPO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "信号牌（属性标识）")
	private String signages;

	@ApiModelProperty(value = "开始时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime beginTime;

	@ApiModelProperty(value = "结束时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime endTime;

	@ApiModelProperty(value = "取数规则（周期内取平均值、最大值、差值、最终值等）")
	private Integer accessRules;

	@ApiModelProperty(value = "周期类型：0秒 1分 2时 3日 5月 6年")
	private Integer saveTimeType;

	@ApiModelProperty(value = "间隔（周期类型的倍数）")
	private Integer timeInterval;

	@ApiModelProperty(value = "数据是否补全：0缺失不补，1补全")
	private Integer full;

}
