/*
 * Holds one organisation's pump readings and its yearly and monthly run statistics, with accessors
 * generated by Lombok. Every field is a wrapper type, so any unset value is null.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
* 泵站指标对象
*/
@Data
@ApiModel("泵站指标对象")
public class PumpTargetVo {

	@ApiModelProperty("机构Id")
	private Long departId;

	@ApiModelProperty("机构名称")
	private String departName;

	//水泵信息
	@ApiModelProperty("装机容量")
	private Integer waterInstall;

	@ApiModelProperty("有功功率")
	private Double waterPower;

	@ApiModelProperty("功率因数")
	private Float powerFactor;

	@ApiModelProperty("电压")
	private Double voltage;

	@ApiModelProperty("电流")
	private Double current;

	/**
	 * Lombok names the accessors getKWhYear and setKWhYear, and the monthly and daily usage fields
	 * follow the same pattern.
	 */
	@ApiModelProperty("年用电量")
	private Float kWhYear;

	@ApiModelProperty("月用电量")
	private Float kWhMon;

	@ApiModelProperty("日用电量")
	private Float kWhDay;
	//水泵信息结束

	@ApiModelProperty("年开机次数")
	private Integer runCountYear;

	/**
	 * Durations are Float while start counts are Integer.
	 */
	@ApiModelProperty("年运行时长")
	private Float runDurationYear;

	@ApiModelProperty("月开机次数")
	private Integer runCountMon;

	@ApiModelProperty("月运行时长")
	private Float runDurationMon;
}
