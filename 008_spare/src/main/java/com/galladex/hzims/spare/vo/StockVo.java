/*
 * Flat row for stock alerts that pairs a part's current stock with its upper and lower limits. It
 * also carries the warehouse name, manager, tenant and creating department of that warehouse.
 */
package com.galladex.hzims.spare.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 库存告警VO
 */
@Data
public class StockVo implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "库存")
	private Long stock;

	@ApiModelProperty(value = "库存上限")
	private Long upperLimit;

	@ApiModelProperty(value = "库存下限")
	private Long lowerLimit;

	@ApiModelProperty(value = "备件名称")
	private String name;

	@ApiModelProperty(value = "仓库名称")
	private String warehouseName;

	@ApiModelProperty(value = "仓库管理员")
	private Long manager;

	@ApiModelProperty(value = "租户ID")
	private String tenantId;

	@ApiModelProperty(value = "仓库创建机构")
	private Long createDept;
}
