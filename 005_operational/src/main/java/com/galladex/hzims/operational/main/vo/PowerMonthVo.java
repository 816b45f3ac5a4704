/*
 * Holds one month's actual and planned generation. It keeps the month both as year and month
 * integers and in a string form, with accessors generated by Lombok.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 月发电量
 *
 */
@Data
@ApiModel("月发电对象")
public class PowerMonthVo {

	@ApiModelProperty("年份")
	private Integer year;
	@ApiModelProperty("月份")
	private Integer month;
	@ApiModelProperty("字符串格式月份")
	private String strMonth;
	@ApiModelProperty("月发电量")
	private Float power;
	@ApiModelProperty("计划发电量")
	private Float planPower;

}
