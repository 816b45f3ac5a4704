/*
 * Adds no fields to the material entity. Equality includes the inherited fields through callSuper.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessMaterialEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修材料数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessMaterialDTO extends OperAccessMaterialEntity {

	private static final long serialVersionUID = 1L;
}
