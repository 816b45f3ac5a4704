package com.galladex.hzims.message.dto.statistic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 消息推送统计 查询对象
 */
@Data
@ApiModel(value = "消息推送统计查询对象")
public class MsgPushStatisticDto implements Serializable {

	/**
	 * 查询时间类型：year/month/day
	 */
	@ApiModelProperty(value = "查询时间类型：year/month/day", required = true)
	private String dateType;

	/**
	 * 查询时间
	 */
	@ApiModelProperty(value = "查询时间", required = true)
	private String date;

	/**
	 * 开始日期
	 */
	@ApiModelProperty(value = "开始日期", hidden = true)
	private String startDate;

	/**
	 * 结束日期
	 */
	@ApiModelProperty(value = "结束日期", hidden = true)
	private String endDate;

}
