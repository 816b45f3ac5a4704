/*
 * Maintenance task detail view that adds the display names of the creating and updating users to
 * the inherited entity fields.
 */
package com.galladex.hzims.operational.access.vo;

import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *
 * 检修任务明细实体VO
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessTaskDetailVO extends OperAccessTaskDetailEntity {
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
}
