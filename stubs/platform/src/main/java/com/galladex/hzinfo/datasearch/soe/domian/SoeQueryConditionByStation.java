/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.domian.SoeQueryConditionByStation, not served
 * by any registry: the query for the SOE records of several stations and types in a time range, paged or not.
 */
package com.galladex.hzinfo.datasearch.soe.domian;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * SOE 多站点查询条件
 */
@Data
@ApiModel(value = "SoeQueryConditionByStation对象", description = "SOE多站点查询条件")
public class SoeQueryConditionByStation implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private List<String> stationIds;

	@ApiModelProperty(value = "事件类型")
	private List<String> types;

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

}
