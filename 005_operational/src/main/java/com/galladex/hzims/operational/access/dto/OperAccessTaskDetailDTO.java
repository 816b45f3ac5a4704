/*
 * Extends the task detail entity with one content detail entity held in the value field. equals
 * and hashCode cover both the inherited fields and value.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import com.galladex.hzims.operational.access.entity.OperAccessTaskDetailEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修任务明细数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessTaskDetailDTO extends OperAccessTaskDetailEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "检修项目明细")
	private OperAccessContentDetailEntity value;
}
