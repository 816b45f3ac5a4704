/*
 * Transfer object for a maintenance task that extends the task entity with a workflow key, actual
 * hours, an anomaly flag, nested detail and material lists, and creating-department ids. Lombok
 * `@Data` generates its accessors, `toString`, `equals` and `hashCode`.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 *  视图实体类
 */
@Data
public class OperAccessTaskDTO extends OperAccessTaskEntity implements Serializable {
	/**
	 * Fixed serialization version; the subclass declares its own.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "工作流Key")
	private String procDefId;

	@ApiModelProperty(value = "实际工时")
	private Integer actHours;

	@ApiModelProperty(value = "是否异常")
	private Integer isAnomaly;

	@ApiModelProperty(value = "检修任务详情")
	private List<OperAccessTaskDetailDTO> accessTaskDetails;

	@ApiModelProperty(value = "检修材料列表")
	private List<OperAccessMaterialDTO> accessMaterials;

	@ApiModelProperty(value = "创建机构集合")
	private List<Long> deptIds;

}
