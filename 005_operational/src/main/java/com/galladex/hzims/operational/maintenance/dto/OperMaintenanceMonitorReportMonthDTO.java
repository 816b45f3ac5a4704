/*
 * Query holding one month string in yyyy-MM form for monthly monitoring.
 */
package com.galladex.hzims.operational.maintenance.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 日常维护月度监控查询对象
 */
@Data
public class OperMaintenanceMonitorReportMonthDTO {

    @ApiModelProperty(value = "月份 yyyy-MM")
    private String month;
}
