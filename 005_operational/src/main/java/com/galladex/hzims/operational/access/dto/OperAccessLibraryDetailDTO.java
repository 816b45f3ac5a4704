/*
 * Adds no fields to the library detail entity. callSuper makes equals and hashCode compare the
 * inherited fields.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessLibraryDetailEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修库明细数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessLibraryDetailDTO extends OperAccessLibraryDetailEntity {

	private static final long serialVersionUID = 1L;
}
