/*
 * Base material view that adds the creating and updating users' display names, plus typeName as
 * the readable name for the material's type code, to the inherited entity fields.
 */
package com.galladex.hzims.operational.access.vo;

import com.galladex.hzims.operational.access.entity.OperAccessBaseMaterialEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *
 * 检修基础物资实体VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessBaseMaterialVO extends OperAccessBaseMaterialEntity {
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
	 * 物资类型名称
	 */
	@ApiModelProperty(value = "物资类型名称")
	private String typeName;
}
