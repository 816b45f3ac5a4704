/*
 * Extends the total-stock entity with tool display fields; Lombok generates accessors, and
 * equals/hashCode also compare the inherited fields.
 */
package com.galladex.hzims.spare.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.spare.entity.WtSpTotalEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.math.BigDecimal;

/**
 * @Description 备品工器具实体VO类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WtSpToolVO extends WtSpTotalEntity {
	@ApiModelProperty(value = "规格")
	private String specifications;

	@ApiModelProperty(value = "单位")
	private String unit;

	@ApiModelProperty(value = "品牌")
	private String brand;

	/**
	 * BigDecimal keeps the unit price exact in decimal, with no binary floating-point rounding.
	 */
	@ApiModelProperty(value = "单价")
	private BigDecimal price;

	@ApiModelProperty(value = "所属仓库")
	private String warehouseName;
	@ApiModelProperty(value = "单位名称")
	private String affiliatedName;

	@ApiModelProperty("机构ID")
	private Long deptId;

	@ApiModelProperty(value = "分类ID")
	private Long typeId;

	@ApiModelProperty(value = "备品类型")
	private String typeName;

	/**
	 * NullSerializer is set as the null handler, so a missing upper limit is written as JSON null.
	 */
	@ApiModelProperty(value = "库存上限")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer upperLimit;

	/**
	 * Same null handling as the upper limit.
	 */
	@ApiModelProperty(value = "库存下限")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer lowerLimit;

	/**
	 * Carries no ApiModelProperty, so Swagger shows it without a description.
	 */
	private String nameQuery;
}
