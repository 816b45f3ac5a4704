/*
 * Adds display fields to the maintenance-plan entity: names for the creator, updater, management
 * and technical leads, and a status name. It also carries material views and content views, and
 * each content view nests its own details, so one plan holds a three-level tree.
 */
package com.galladex.hzims.operational.access.vo;

import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 *
 * 检修计划实体VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessPlanVO extends OperAccessPlanEntity {
	/**
	 * A declared version stops Java serialization from deriving one from this class's fields, so
	 * it stays put when fields change.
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
	 * 管理负责人名称
	 */
	@ApiModelProperty("管理负责人名称")
	private String managerName;
	/**
	 * 技术负责人名称
	 */
	@ApiModelProperty("技术负责人名称")
	private String techLeadName;

	/**
	 * 检修库状态名称
	 */
	@ApiModelProperty("检修库状态名称")
	private String statusName;
	/**
	 * 检修材料列表
	 */
	@ApiModelProperty("检修材料列表")
	private List<OperAccessMaterialVO> accessMaterials;
	/**
	 * 检修内容列表
	 */
	@ApiModelProperty("检修内容列表")
	private List<OperAccessContentVO> accessContents;


}
