/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.domian.SoeQueryCondition, not served by any
 * registry: the query for the SOE records of one station in a time range.
 */
package com.galladex.hzinfo.datasearch.soe.domian;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * SOE 站点时间段查询条件
 */
@Data
@ApiModel(value = "SoeQueryCondition对象", description = "SOE站点时间段查询条件")
public class SoeQueryCondition implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	@ApiModelProperty(value = "开始时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date beginTime;

	@ApiModelProperty(value = "结束时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date endTime;

}
