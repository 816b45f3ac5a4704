/*
 * Holds one station's indicator values for the API, with accessors generated by Lombok.
 * Generation, completion rate and ticket pass rate are kept as strings, and only the capacity is
 * numeric.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
* 水电站、风电站、光伏站对象
*/
@Data
@ApiModel("水电站、风电站、光伏站对象")
public class PowerTargetVo {

	@ApiModelProperty("指标类型")
	private String targetType;

	@ApiModelProperty("指标编码")
	private Integer targetCode;

	@ApiModelProperty("总装机容量")
	private Double installedCapacity;

	@ApiModelProperty("发电量")
	private String powerGeneration;

	@ApiModelProperty("完成率")
	private String completionRate;

	@ApiModelProperty("双票合格率")
	private String doubleTicketPassRate;
}
