/*
 * Warehouse row plus the manager's display name, which goes with the manager id held by the
 * entity.
 */
package com.galladex.hzims.spare.vo;

import com.galladex.hzims.spare.entity.WtSpWarehouseEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 仓库VO实体类
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class WtSpWarehouseVO extends WtSpWarehouseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 仓库管理员名称
	 */
	@ApiModelProperty(value = "仓库管理员名称")
	private String managerName;
}
