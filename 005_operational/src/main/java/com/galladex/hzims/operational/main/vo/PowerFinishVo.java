/*
 * Carries one department's generation figures for a month. It pairs the planned and actual monthly
 * totals with lists of planned and actual per-day values held as PowerDayVo. Lombok's @Data
 * supplies the accessors.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 * 发电实体
 *
 */
@Data
@ApiModel("月发电对象")
public class PowerFinishVo {

	@ApiModelProperty("机构Id")
	private Long departId;
	@ApiModelProperty("机构名称")
	private String departName;
	/**
	 * The month is a String here, not an integer.
	 */
	@ApiModelProperty("月份")
	private String month;
	@ApiModelProperty("月份计划发电量")
	private Float planPowerMonth;
	@ApiModelProperty("月实际发电量")
	private Float actualPowerMonth;
	@ApiModelProperty("日计划发电量")
	private List<PowerDayVo> planPowerDayVoList;
	@ApiModelProperty("日实际发电量")
	private List<PowerDayVo> actualPowerDayVoList;
	/**
	 * Ordering value; nothing in this class sorts by it.
	 */
	@ApiModelProperty("排序")
	private Integer sort;

}
