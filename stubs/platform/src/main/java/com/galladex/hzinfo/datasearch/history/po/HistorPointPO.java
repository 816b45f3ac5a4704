/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.history.po.HistorPointPO, not served by any
 * registry: a measuring point and the time at which its last value is wanted.
 */
package com.galladex.hzinfo.datasearch.history.po;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.util.Date;

/**
 * 测点时刻查询条件
 */
@Data
@ApiModel(value = "HistorPointPO对象", description = "测点时刻查询条件")
public class HistorPointPO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "测点id")
	private String realId;

	@ApiModelProperty(value = "查询时刻，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
	private Date queryTime;

}
