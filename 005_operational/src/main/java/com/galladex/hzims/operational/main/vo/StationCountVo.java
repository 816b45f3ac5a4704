/*
 * Counts the stations of one type and keeps the type's code and display name.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
* 站点分类统计
*/
@Data
public class StationCountVo {

	@ApiModelProperty("站点类型")
	private String stationType;

	@ApiModelProperty("站点类型名称")
	private String stationTypeName;

	/**
	 * A primitive int, so an unset count reads as zero rather than null.
	 */
	@ApiModelProperty("统计")
	private int count;
}
