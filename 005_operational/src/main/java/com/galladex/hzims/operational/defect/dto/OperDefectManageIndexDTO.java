/*
 * Holds the defect handling indicators returned together: counts of on-time and left-over defects
 * plus two ratios.
 */
package com.galladex.hzims.operational.defect.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OperDefectManageIndexDTO {

	@ApiModelProperty(value = "及时消缺数")
	private Integer inTimeNum;

	/**
	 * The ratios start at 0, not null, when left unset.
	 */
	@ApiModelProperty(value = "及时消缺率")
	private Double inTimeRatio = 0D;

	@ApiModelProperty(value = "消缺率")
	private Double dealRatio =0D;

	@ApiModelProperty(value = "历史遗留缺陷数")
	private Integer historyRemindNum;

	@ApiModelProperty(value = "本月遗留缺陷")
	private Integer monthRemindNum;

}
