/*
 * Carries per-department totals for display: the department id and name, hydropower and water
 * station counts, and installed capacity, with Lombok-generated accessors.
 */
package com.galladex.hzims.operational.data.vo;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class AreaVo {

	@ApiModelProperty("机构Id")
	private Long deptId;

	@ApiModelProperty("机构名称")
	private String deptName;

	@ApiModelProperty("水电站点数量")
	private Integer hydropowerStationCount;

	@ApiModelProperty("水利站点数量")
	private Integer waterStationCount;

	@ApiModelProperty("装机容量")
	private Double installedCapacity;

}
