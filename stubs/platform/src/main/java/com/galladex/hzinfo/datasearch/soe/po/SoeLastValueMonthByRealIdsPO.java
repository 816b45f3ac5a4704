/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.soe.po.SoeLastValueMonthByRealIdsPO, not served
 * by any registry: the query for the last SOE value of some measuring points within the month of a given time.
 */
package com.galladex.hzinfo.datasearch.soe.po;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

/**
 * 测点月内最后 SOE 查询条件
 */
@Data
@ApiModel(value = "SoeLastValueMonthByRealIdsPO对象", description = "测点月内最后SOE查询条件")
public class SoeLastValueMonthByRealIdsPO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "测点id")
	private List<String> realIds;

	@ApiModelProperty(value = "所在月份内的时间，yyyy-MM-dd HH:mm:ss")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime time;

}
