/*
 * Extends the maintenance parameter entity with creator and modifier names and the
 * maintenance-type and status labels. Lombok generates the accessors and an equality that includes
 * inherited fields.
 */
package com.galladex.hzims.operational.maintenance.vo;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceParameterEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 参数模板
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenanceParameterVO extends  OperMaintenanceParameterEntity {

	private static final long serialVersionUID = 1L;
	@ApiModelProperty(value = "创建人名称")
	private String createUserName;
	@ApiModelProperty(value = "修改人名称")
	private String updateUserName;
	@ApiModelProperty(value = "日常维护类型")
	private String typeCodeValue;
	@ApiModelProperty(value = "状态")
	private String statusValue;

}
