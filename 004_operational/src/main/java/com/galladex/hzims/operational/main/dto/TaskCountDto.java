/*
 * Gathers production-management statistics: the current duty team, the repair, inspection and
 * daily-maintenance task DTOs, and a defect total.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzims.operational.duty.vo.ImsSchedulingVo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 生产管理统计任务
 */
@Data
public class TaskCountDto {
    @ApiModelProperty(value = "当前值班班组详情")
    private ImsSchedulingVo duty;
    @ApiModelProperty(value = "检修任务")
    private AccessTaskCountDto accessTaskCountDto;
    @ApiModelProperty(value = "巡检任务")
    private InspectTaskCountDto inspectTaskCountDto;
    @ApiModelProperty(value = "日常维护任务")
    private MaintenanceTaskCountDto maintenanceTaskCountDto;
    /**
     * This is a boxed Integer, so it is null when unset, unlike MaintenanceTaskCountDto's int
     * counts.
     */
    @ApiModelProperty(value = "缺陷数")
    private Integer defectCount;

}
