/*
 * Maps a row of hzims_safe_check_month holding one monthly self-check: the month as a string, a
 * Double score and a verification suggestion. Tenant fields come from TenantEntity.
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
 * 月度检查
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_safe_check_month")
@ApiModel(value = "月度检查", description = "")
public class CheckMonthEntity extends TenantEntity implements Serializable {

	/**
	 * A null score is still written to JSON as null through its NullSerializer annotation rather
	 * than being dropped.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 自查月份
	 */
	@ApiModelProperty(value = "自查月份")
	private String month;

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
