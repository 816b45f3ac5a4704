/*
 * Maps one row of the hzims_safe_check_item table: a check item with a text, a total score, a
 * string sort key and a fixed flag. Its parentItem id lets items form a tree. The children and
 * createUserName fields are marked as absent from the table, so MyBatis-Plus never reads or writes
 * them and they must be filled in memory.
 */
package com.galladex.hzims.safeproduct.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 检查项
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_safe_check_item")
@ApiModel(value = "检查项", description = "")
public class CheckItemEntity extends TenantEntity implements Serializable {

    /**
     * Fields whose nulls use NullSerializer are written as an explicit JSON null when empty
     * instead of being left out.
     */
    private static final long serialVersionUID = 1L;

	/**
	 * 上级检查项
	 */
	@ApiModelProperty(value = "上级检查项")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long parentItem;

	/**
	 * 检查项
	 */
	@ApiModelProperty(value = "检查项")
	private String item;

	/**
	 * 分数
	 */
	@ApiModelProperty(value = "分数")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Double totalScore;

	/**
	 * 排序
	 */
	@ApiModelProperty(value = "排序")
	private String sort;

	/**
	 * 是否为固定检查项
	 */
	@ApiModelProperty(value = "是否为固定检查项")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer fixed;

	/**
	 * 子检查项
	 */
	@TableField(exist = false)
	@ApiModelProperty(value = "子检查项")
	private List<CheckItemEntity> children;

	/**
	 * 创建人名称
	 */
	@TableField(exist = false)
	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

}
