/*
 * Adds display fields to the maintenance-task entity: creator, updater and handler names, status
 * and plan names, danger sources, task-detail views and material views. With callSuper set, equals
 * and hashCode compare the inherited entity fields first and then these, so nested lists affect
 * equality too.
 */
package com.galladex.hzims.operational.access.vo;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 *
 * 检修任务实体VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessTaskVO extends OperAccessTaskEntity{
	/**
	 * Java serialization uses this fixed value instead of deriving one from the class shape, so it
	 * holds steady as fields are added.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 创建人名称
	 */
	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	/**
	 * 修改人名称
	 */
	@ApiModelProperty(value = "修改人名称")
	private String updateUserName;

	/**
	 * 执行人名称
	 */
	@ApiModelProperty(value = "执行人名称")
	private String handlerName;

	/**
	 *状态名称
	 */
	@ApiModelProperty(value = "状态名称")
	private String statusName;

	/**
	 *计划名称
	 */
	@ApiModelProperty(value = "计划名称")
	private String planName;

	/**
	 * 危险源列表
	 */
	@ApiModelProperty(value = "危险源列表")
	private List<DangerSourceEntity> dangerSources;

	/**
	 *检修任务明细列表
	 */
	@ApiModelProperty
	private List<OperAccessTaskDetailVO> details;

	/**
	 *检修材料列表
	 */
	@ApiModelProperty(value = "检修材料列表")
	private List<OperAccessMaterialVO> accessMaterials;


}
