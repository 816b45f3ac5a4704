/*
 * Adds no fields of its own and carries the base material entity's fields. With callSuper,
 * equality compares those inherited fields.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessBaseMaterialEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修基础材料数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessBaseMaterialDTO extends OperAccessBaseMaterialEntity {

	private static final long serialVersionUID = 1L;
}
