/*
 * Holds one defect level's repeat count, its share of all defects and its share of repeated
 * defects, that last as a percentage.
 */
package com.galladex.hzims.operational.defect.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OperDefectRepeatRatioDTO {

	@ApiModelProperty(value = "缺陷等级, 字段key: defectLevel")
	private String defectLevel;

	/**
	 * A Long count, unlike the Integer counts in the other DTOs.
	 */
	@ApiModelProperty(value = "发生数量")
	private Long happenNum =0L;

	@ApiModelProperty(value = "占总缺陷的比率")
	private Double happenRatio =0D;

	@ApiModelProperty(value = "占重复缺陷总数的比率(%)")
	private Double repeatRatio =0D;

}
