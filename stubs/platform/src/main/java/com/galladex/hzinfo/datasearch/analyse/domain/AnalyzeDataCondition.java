/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataCondition, not served
 * by any registry: the query for the history data of an analysis object (device), paged or not.
 */
package com.galladex.hzinfo.datasearch.analyse.domain;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 分析对象历史数据查询条件
 */
@Data
@ApiModel(value = "AnalyzeDataCondition对象", description = "分析对象历史数据查询条件")
public class AnalyzeDataCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "分析对象编码（设备编码）")
	private String analyzeCode;

	@ApiModelProperty(value = "开始时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime beginTime;

	@ApiModelProperty(value = "结束时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime endTime;

	@ApiModelProperty(value = "是否分页")
	private boolean needPage;

	@ApiModelProperty(value = "当前页")
	private Integer page;

	@ApiModelProperty(value = "每页条数")
	private Integer limit;

	@ApiModelProperty(value = "数据是否补全：0缺失不补，1补全")
	private Integer full;

}
