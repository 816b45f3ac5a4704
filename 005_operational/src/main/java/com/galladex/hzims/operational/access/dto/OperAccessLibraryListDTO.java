/*
 * Filters the repair library list by device code and grade. gradeCode holds several codes joined
 * by commas in one string.
 */
package com.galladex.hzims.operational.access.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 检修库列表查询对象
 */
@Data
public class OperAccessLibraryListDTO {

	@ApiModelProperty(value = "设备编码")
	private String emCode;

	@ApiModelProperty(value = "检修等级，多个以逗号分隔")
	private String gradeCode;
}
