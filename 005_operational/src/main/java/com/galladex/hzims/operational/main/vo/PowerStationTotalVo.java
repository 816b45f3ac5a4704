/*
 * Gathers per-station figures for hydro, wind and solar stations: capacity, generation totals,
 * ticket counts with a pass rate, and alarm records. It is serializable for transfer.
 */
package com.galladex.hzims.operational.main.vo;

import java.io.Serializable;
import com.galladex.hzinfo.datasearch.soe.domian.SoeData;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
@ApiModel("水电站、风电站、光伏站对象")
public class PowerStationTotalVo implements Serializable {

	@ApiModelProperty("机构Id")
	private Long deptId;
	@ApiModelProperty("站点Id")
	private Long stationId;
	@ApiModelProperty("总装机容量")
	private Double installedCapacity;
	@ApiModelProperty("当月发电量")
	private Double powerGeneration;
	@ApiModelProperty("计划发电量")
	private Double plannedPowerGeneration;
	/**
	 * The rate is stored apart from the two counts below, and this class does not compute it from
	 * them.
	 */
	@ApiModelProperty("双票合格率")
	private Double doubleQualifyRate;
	@ApiModelProperty("双票总数")
	private Integer doubleTicketCount;
	@ApiModelProperty("合格票数")
	private Integer qualifiedCount;
	/**
	 * The yearly and daily totals are Float, while the monthly and planned totals are Double.
	 */
	@ApiModelProperty("当年发电量")
	private Float currentYearPowerGeneration;
	@ApiModelProperty("当日发电量")
	private Float currentDayPowerGeneration;
	@ApiModelProperty("站点告警列表")
	private List<SoeData> alertList;

}
