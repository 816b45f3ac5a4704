/*
 * Maintenance standard-library transfer type that adds no fields, so it carries exactly the
 * entity's data.
 */
package com.galladex.hzims.operational.maintenance.dto;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceLibraryEntity;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 日常维护标准库数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenanceLibraryDTO extends OperMaintenanceLibraryEntity {

    private static final long serialVersionUID = 1L;
}
