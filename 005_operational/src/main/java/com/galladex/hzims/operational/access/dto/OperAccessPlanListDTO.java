/*
 * Uses the plan entity's fields as list filters and adds none of its own.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessPlanEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修计划列表查询对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessPlanListDTO extends OperAccessPlanEntity {

	private static final long serialVersionUID = 1L;
}
