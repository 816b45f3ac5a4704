/*
 * Extends the maintenance task entity with display fields: user names, dictionary labels and a
 * list of danger sources. OperMaintenanceTaskWrapper fills the names and labels, but it does not
 * set dangerSources.
 */
package com.galladex.hzims.operational.maintenance.vo;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;
import com.galladex.hzims.safeproduct.entity.DangerSourceEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @ClassName : OperMaintenanceTaskVO
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenanceTaskVO extends OperMaintenanceTaskEntity {
	private static final long serialVersionUID = 1L;
	@ApiModelProperty("创建人名称")
	private String createUserName;
	@ApiModelProperty("修改人名称")
	private String updateUserName;
	/**
	 * When the task wrapper fills this, it may hold several names joined by commas, one for each
	 * disposer id.
	 */
	@ApiModelProperty("执行人名称")
	private String disposerName;
	@ApiModelProperty("是否异常")
	private String isAnomalyValue;
	@ApiModelProperty("日常维护类型")
	private String typeCodeValue;
	@ApiModelProperty("状态")
	private String statusValue;
	@ApiModelProperty("危险源列表")
	private List<DangerSourceEntity> dangerSources;


}
