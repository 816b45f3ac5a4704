/*
 * Adds no fields and reuses every field of the content detail entity. Equality delegates to the
 * entity through callSuper.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessContentDetailEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修项目明细数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessContentDetailDTO extends OperAccessContentDetailEntity {

	private static final long serialVersionUID = 1L;
}
