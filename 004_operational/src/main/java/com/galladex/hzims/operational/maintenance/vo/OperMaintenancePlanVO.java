/*
 * Extends the maintenance plan entity with display data: creator, modifier and executor names, the
 * type and status labels, danger sources, the maintenance-mode and shift names, and a
 * task-generation flag. Lombok writes the accessors, and equality also compares the inherited
 * entity fields.
 */
package com.galladex.hzims.operational.maintenance.vo;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 维护计划VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenancePlanVO  extends  OperMaintenancePlanEntity {

	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "创建人名称")
	private String createUserName;
	@ApiModelProperty(value = "修改人名称")
	private String updateUserName;
	@ApiModelProperty(value = "执行人名称")
	private String disposerName;
	@ApiModelProperty(value = "日常维护类型")
	private String typeCodeValue;
	@ApiModelProperty(value = "状态")
	private String statusValue;
	@ApiModelProperty(value = "危险源列表")
	private List<DangerSourceEntity> dangerSources;
	/**
	 * Lombok derives the accessor names from this field name as written.
	 */
	@ApiModelProperty(value = "维护模式名称")
	private String MaintenanceModelName;
	@ApiModelProperty(value = "班次名称")
	private String dutyClassName;
	/**
	 * Defaults to false, so plans that never set the flag report false rather than null.
	 */
	@ApiModelProperty(value = "生成任务标识")
	private Boolean generateSign = false;
}
