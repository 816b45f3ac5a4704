/*
 * Maps a row of hzims_safe_check_quarter holding one quarterly self-check: an Integer year, the
 * quarter as a string, a Double score and a verification suggestion. Because the quarter is stored
 * apart from the year, a quarter is identified only by both fields together.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 季度检查
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_safe_check_quarter")
@ApiModel(value = "季度检查", description = "")
public class CheckQuarterEntity extends TenantEntity implements Serializable {

	/**
	 * Year and score use NullSerializer for nulls, so missing values still show in JSON as null.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 年度
	 */
	@ApiModelProperty(value = "年度")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer year;

	/**
	 * 自查季度
	 */
	@ApiModelProperty(value = "自查季度")
	private String quarter;

	/**
	 * 得分
	 */
	@ApiModelProperty(value = "得分")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Double score;

	/**
	 * 核查建议
	 */
	@ApiModelProperty(value = "核查建议")
	private String suggest;

}
