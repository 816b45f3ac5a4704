/*
 * Maps one tenant-scoped row of the hy_st_focus_properties table, a station property tagged as
 * type 1 or 2 and linked to a group and a real-time point, with optional upper, upper-upper, lower
 * and lower-lower limit values. In the query-condition templates, stationId and propertyType are
 * compared by equality, while propertyName is matched with LIKE and a % wildcard on both sides.
 * The four limit fields use the IGNORED update strategy, so an update writes them even when they
 * are null, which lets a limit be cleared. Null type and limit values are written to JSON as
 * explicit nulls.
 */
package com.galladex.hzims.operational.config.entity;

import com.baomidou.mybatisplus.annotation.FieldStrategy;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 重点关注属性表 实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hy_st_focus_properties")
@ApiModel(value = "StFocusProperties", description = "重点关注属性表")
public class StFocusPropertiesEntity extends TenantEntity {

	/**
	 * Fixed serial version, so Java serialization does not rely on a version computed from the
	 * class shape.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 站点id
	 */
	@ApiModelProperty(value = "站点id")
	@QueryField(condition = "%s=#{%s}")
	private String stationId;
	/**
	 * 类型，1-遥信；2-遥测
	 */
	@ApiModelProperty(value = "类型，1-遥信；2-遥测")
	@QueryField(condition = "%s=#{%s}")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer propertyType;
	/**
	 * 属性名
	 */
	@ApiModelProperty(value = "属性名")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String propertyName;
	/**
	 * 分组ID
	 */
	@ApiModelProperty(value = "分组ID")
	private String groupId;
	/**
	 * 关联实时点位
	 */
	@ApiModelProperty(value = "关联实时点位")
	private String realId;
	/**
	 * 上限值
	 */
	@ApiModelProperty(value = "上限值")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	@TableField(updateStrategy = FieldStrategy.IGNORED)
	private Double upperLimit;
	/**
	 * 上上限值
	 */
	@ApiModelProperty(value = "上上限值")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	@TableField(updateStrategy = FieldStrategy.IGNORED)
	private Double upperUpperLimit;
	/**
	 * 下限值
	 */
	@ApiModelProperty(value = "下限值")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	@TableField(updateStrategy = FieldStrategy.IGNORED)
	private Double lowerLimit;
	/**
	 * 下下限值
	 */
	@ApiModelProperty(value = "下下限值")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	@TableField(updateStrategy = FieldStrategy.IGNORED)
	private Double lowerLowerLimit;
}
