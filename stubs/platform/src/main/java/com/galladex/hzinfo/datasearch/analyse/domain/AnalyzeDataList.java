/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.domain.AnalyzeDataList, not served by
 * any registry: one row of the paged history data of an analysis object, i.e. the values of its signages at one time.
 * The callers only pass it through to the front end; the fields follow the name.
 */
package com.galladex.hzinfo.datasearch.analyse.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 分析对象历史数据行
 */
@Data
@ApiModel(value = "AnalyzeDataList对象", description = "分析对象历史数据行")
public class AnalyzeDataList implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "数据时间，yyyy-MM-dd HH:mm:ss")
	private String ts;

	@ApiModelProperty(value = "该时刻各属性的数据")
	private List<FieldsData> list;

}
