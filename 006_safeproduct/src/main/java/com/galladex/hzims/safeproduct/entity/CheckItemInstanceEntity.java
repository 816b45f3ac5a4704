/*
 * Maps a row of hzims_safe_check_item_instance. It inherits the item text, parent, total score,
 * sort, fixed flag and in-memory children from CheckItemEntity. It adds oid, a system situation
 * and a manual situation, the awarded score, and the ids of the check and organization it belongs
 * to.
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

/**
 * 检查项实例
 */
@EqualsAndHashCode(callSuper = true)
@Data
@TableName("hzims_safe_check_item_instance")
@ApiModel(value = "检查项实例", description = "")
public class CheckItemInstanceEntity extends CheckItemEntity implements Serializable {

	/**
	 * The inherited children list is typed as CheckItemEntity, so a nested instance's extra fields
	 * are reachable only after a cast.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 原始id
	 */
	@ApiModelProperty(value = "原始id")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long oid;

	/**
	 * 系统检查情况
	 */
	@ApiModelProperty(value = "系统检查情况")
	private String systemSituation;

	/**
	 * 检查情况
	 */
	@ApiModelProperty(value = "检查情况")
	private String situation;

	/**
	 * 评分
	 */
	@ApiModelProperty(value = "评分")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Double score;

	/**
	 * 检查ID
	 */
	@ApiModelProperty(value = "检查ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long checkId;

	/**
	 * 机构ID
	 */
	@ApiModelProperty(value = "机构ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long orgId;

}
