/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.history.OriginalDataQuery, not served by any
 * registry: the paged query for the original (unaggregated) history values of one measuring point.
 */
package com.galladex.hzinfo.datasearch.history;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * 测点原始数据查询条件
 */
@Data
@ApiModel(value = "OriginalDataQuery对象", description = "测点原始数据查询条件")
public class OriginalDataQuery implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "测点id")
	private String realId;

	@ApiModelProperty(value = "开始时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date beginTime;

	@ApiModelProperty(value = "结束时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date endTime;

	@ApiModelProperty(value = "当前页")
	private Integer page;

	@ApiModelProperty(value = "每页条数")
	private Integer limit;

}
