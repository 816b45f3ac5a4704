/*
 * Holds one of three kinds of maintenance data for a monthly report: a historical ledger
 * parameter, a current task or a plan.
 */
package com.galladex.hzims.operational.maintenance.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 监控日常维护情况月报（按月）
 */
@Data
public class OperMaintenanceMonitorReportMonthVO implements Serializable {
    private static final long serialVersionUID = 1L;


    @ApiModelProperty(value = "历史任务（台账）")
    private OperMaintenanceParameterVO parameterVO;

    @ApiModelProperty(value = "当前任务")
    private OperMaintenanceTaskVO taskVO;

    @ApiModelProperty(value = "任务计划")
    private OperMaintenancePlanVO planVO;

    /**
     * Each constructor fills one field and leaves the other two null. Because these constructors
     * are declared, the class has no no-argument constructor.
     */
    public OperMaintenanceMonitorReportMonthVO(OperMaintenanceParameterVO parameterVO) {
        this.parameterVO = parameterVO;
    }

    public OperMaintenanceMonitorReportMonthVO(OperMaintenanceTaskVO taskVO) {
        this.taskVO = taskVO;
    }

    /**
     * A plan-based entry leaves parameterVO and taskVO null.
     */
    public OperMaintenanceMonitorReportMonthVO(OperMaintenancePlanVO planVO) {
        this.planVO = planVO;
    }
}
