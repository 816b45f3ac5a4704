/*
 * One defect level's occurrence and solved counts with their shares of the total.
 */
package com.galladex.hzims.operational.defect.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Builder-made instances leave the defaulted fields null, as Lombok's builder ignores initializers
 * lacking Builder.Default; new instances keep the zeros.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OperDefectRatioDTO {

	@ApiModelProperty(value = "缺陷等级, 字段key: defectLevel")
	private String defectLevel;

	@ApiModelProperty(value = "发生数目")
	private Integer happenNum =0;

	@ApiModelProperty(value = "发生占总数比例")
	private Double happenRatio =0D;

	@ApiModelProperty(value = "解决数目")
	private Integer sovleNum = 0;

	@ApiModelProperty(value = "解决占总数比例")
	private Double sovleRatio = 0D;

}
