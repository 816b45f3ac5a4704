/*
 * Extends the maintenance library entity with display fields: creator and modifier names, the type
 * and filter-rule labels, danger sources, the maintenance-mode name and a plan-generation flag.
 * Lombok writes the accessors, and equality also compares the inherited entity fields.
 */
package com.galladex.hzims.operational.maintenance.vo;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 日常维护库VO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenanceLibraryVO  extends OperMaintenanceLibraryEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;
	@ApiModelProperty(value = "修改人名称")
	private String updateUserName;
	@ApiModelProperty(value = "日常维护类型")
	private String typeCodeValue;
	@ApiModelProperty(value = "过滤规则")
	private String ruleTypeValue;
	@ApiModelProperty(value = "危险源列表")
	private List<DangerSourceEntity> dangerSources;
	@ApiModelProperty(value = "维护模式名称")
	private String maintenanceModelName;
	/**
	 * Starts as FALSE, so a library VO whose flag is never set reports false rather than null.
	 */
	@ApiModelProperty(value = "计划生成标识")
	private Boolean generateSign=Boolean.FALSE;
}
