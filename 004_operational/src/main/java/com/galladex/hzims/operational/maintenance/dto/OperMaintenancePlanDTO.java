/*
 * Extends the maintenance plan entity with a disposeDate string used as a query filter in
 * yyyy-MM-dd form. Lombok's equals and hashCode include the superclass fields.
 */
package com.galladex.hzims.operational.maintenance.dto;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenancePlanEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class OperMaintenancePlanDTO extends OperMaintenancePlanEntity {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("执行日期查询条件 格式：yyyy-MM-dd")
    private String disposeDate;
}
