/*
 * Extends the tool entity with the tool's code, name, specification and unit, the user's name, and
 * a deptId with start and end dates as strings for filtering. It also carries three quantities:
 * the used amount as an Integer, and the remaining and total amounts as Long.
 */
package com.galladex.hzims.spare.vo;

import com.galladex.hzims.spare.entity.WtSpToolBasicEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工具领用VO实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WtSpToolBasicVO extends WtSpToolBasicEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "编码")
	private String code;

	@ApiModelProperty(value = "名称")
	private String name;

	@ApiModelProperty(value = "规格")
	private String specifications;

	@ApiModelProperty(value = "单位")
	private String unit;

	@ApiModelProperty(value = "用户名称")
	private String userName;

	@ApiModelProperty(value = "使用数量")
	private Integer useAmount;

	@ApiModelProperty(value = "剩余数量")
	private Long notUseAmount;

	@ApiModelProperty(value = "总数量")
	private Long totalAmount;

	@ApiModelProperty(value = "机构ID")
	private Long deptId;

	@ApiModelProperty(value = "开始时间")
	private String startDate;

	@ApiModelProperty(value = "结束时间")
	private String endDate;
}
