/*
 * Carries a grab-order acceptance request: a creator field documented as the plant name, a finish
 * time kept as a string, and the repair order entries.
 */
package com.galladex.hzims.operational.workOrder.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@ApiModel(value = "抢单受理参数对象", description = "抢单受理参数对象")
@Data
public class GrabPackageDTO {

	@ApiModelProperty("水厂名称")
	private String createUser;

	@ApiModelProperty("结束时间")
	private String finishTime;

	@ApiModelProperty("工单内容")
	private List<RepairOrderAcptDto> repairOrderAcptDtos;

}
