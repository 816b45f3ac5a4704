/*
 * Extends the maintenance task entity with query filters (creating departments, workflow key, time
 * range, ticket exclusion) and nested lists of task details and materials, so one object serves
 * both filtering and saving a task tree.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * <p> Description : 检修任务数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessTaskDTO extends OperAccessTaskEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty("创建机构集合")
	private List<Long> deptIds;

	@ApiModelProperty("工作流Key")
	private String procDefId;

	/**
	 * By its description, a value of 1 excludes rows whose ticket ID is empty; left null, the
	 * filter is not set.
	 */
	@ApiModelProperty("为1时排除票据ID为空的数据")
	private Long excludeNullTicket;

	@ApiModelProperty("检修任务详情")
	private List<OperAccessTaskDetailDTO> accessTaskDetails;

	@ApiModelProperty("检修材料列表")
	private List<OperAccessMaterialDTO> accessMaterials;

	@ApiModelProperty("开始时间")
	private String startTime;

	@ApiModelProperty("结束时间")
	private String endTime;
}
