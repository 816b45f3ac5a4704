/*
 * Maintenance-parameter transfer type that adds no fields, so it carries exactly the entity's
 * data.
 */
package com.galladex.hzims.operational.maintenance.dto;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceParameterEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 日常维护参数数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenanceParameterDTO extends OperMaintenanceParameterEntity {

    private static final long serialVersionUID = 1L;
}
