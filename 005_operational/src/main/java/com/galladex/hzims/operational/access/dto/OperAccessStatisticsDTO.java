/*
 * Adds no fields to the statistics entity. callSuper keeps equality on the inherited fields.
 */
package com.galladex.hzims.operational.access.dto;

import com.galladex.hzims.operational.access.entity.OperAccessStatisticsEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 检修台账数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessStatisticsDTO extends OperAccessStatisticsEntity {

	private static final long serialVersionUID = 1L;
}
