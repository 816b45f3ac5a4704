package com.galladex.hzims.operational.workOrder.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * MaintOrderContentDTO对象
 */
@ApiModel(value = "MaintOrderContentDTO对象", description = "MaintOrderContentDTO对象")
@Data
public class MaintOrderContentDTO {

	/**
	 * 润滑内容
	 */
	@ApiModelProperty(value = "润滑内容")
	private String content;
	/**
	 * 周期
	 */
	@ApiModelProperty(value = "周期")
	private String cycleNum;
	/**
	 * 设备编号
	 */
	@ApiModelProperty(value = "设备编号")
	private String equCode;
	/**
	 * 设备名称
	 */
	@ApiModelProperty(value = "设备名称")
	private String equName;
	/**
	 * 工时定额（小时）
	 */
	@ApiModelProperty(value = "工时定额（小时）")
	private String hourQuota;
	/**
	 * 油量标准
	 */
	@ApiModelProperty(value = "油量标准")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer oilStandard;
	/**
	 * 油品型号
	 */
	@ApiModelProperty(value = "油品型号")
	private String oilType;
	/**
	 * 部位名称
	 */
	@ApiModelProperty(value = "部位名称")
	private String positionName;
	/**
	 * 维保项目代码
	 */
	@ApiModelProperty(value = "维保项目代码")
	private String projectCode;
	/**
	 * 维保项目名称
	 */
	@ApiModelProperty(value = "维保项目名称")
	private String projectName;
	/**
	 * 单位
	 */
	@ApiModelProperty(value = "单位")
	private String unit;

}
