/*
 * Maps a row of WT_SP_TOTAL to a tenant-scoped MyBatis-Plus entity holding stock levels and latest
 * unit prices, keyed by a spare-part ID and a warehouse ID. Quantities are Long and prices
 * BigDecimal, all boxed, so an unset value is null rather than zero.
 */
package com.galladex.hzims.spare.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 备件总数表实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("WT_SP_TOTAL")
@ApiModel(value = "WtSpTotal对象", description = "")
public class WtSpTotalEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;
	/**
	 * Each persisted field names NullSerializer for nulls, so a missing value is written as JSON
	 * null instead of going through any mapper-wide null serializer.
	 */
	@ApiModelProperty(value = "对应备件ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long spBasicId;

	@ApiModelProperty(value = "最低储备量")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long minStock;

	@ApiModelProperty(value = "最高储备量")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long maxStock;

	@ApiModelProperty(value = "库存")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long stock;

	/**
	 * BigDecimal keeps prices exact in decimal, avoiding the binary rounding of float or double.
	 */
	@ApiModelProperty(value = "最新入库单价")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private BigDecimal inPrice;

	@ApiModelProperty(value = "最新出库单价")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private BigDecimal outPrice;

	@ApiModelProperty(value = "出库暂存")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long outStock;

	@ApiModelProperty(value = "警戒百分")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long warningStock;

	@ApiModelProperty(value = "所属仓库")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long warehouseId;

	/**
	 * Name and code are transient, so MyBatis-Plus does not map them to WT_SP_TOTAL columns, and
	 * they have no NullSerializer override.
	 */
	@ApiModelProperty(value = "备件名称")
	private transient String name;

	@ApiModelProperty(value = "备件编码")
	private transient String code;
}
