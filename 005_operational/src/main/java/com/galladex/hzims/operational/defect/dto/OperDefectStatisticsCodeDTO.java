/*
 * Pairs a defect level and fault code with the number of defects counted for that pair.
 */
package com.galladex.hzims.operational.defect.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class OperDefectStatisticsCodeDTO {

	@ApiModelProperty(value = "缺陷等级, 字段key: defectLevel")
	private String defectLevel;

	@ApiModelProperty(value = "故障编码")
	private String faultCode;

	@ApiModelProperty(value = "defectNum")
	private Integer defectNum;
}
