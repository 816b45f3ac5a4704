/*
 * Holds daily-maintenance task totals for four groups (awaiting pickup, in progress, finished, and
 * all of the day), each next to its list of task entities. Lombok @Data generates the accessors,
 * equals, hashCode and toString.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
 *
 * 日常维护统计数量
 */
@Data
public class MaintenanceTaskCountDto {

    /**
     * The int counts read 0 when never set, while the lists below stay null until assigned.
     * Nothing here ties a count to its list's size.
     */
    @ApiModelProperty(value = "带领用统计数")
    private int toRecipientCount;
    @ApiModelProperty(value = "执行中统计数")
    private int executoryCount;
    @ApiModelProperty(value = "已完成统计数")
    private int executedCount;
    @ApiModelProperty(value = "当天全部任务统计")
    private int dayAllCount;

    @ApiModelProperty(value = "带领用集合")
    private List<OperMaintenanceTaskEntity> toRecipientCountList;
    @ApiModelProperty(value = "执行中集合")
    private List<OperMaintenanceTaskEntity> executoryCountList;
    @ApiModelProperty(value = "已完成集合")
    private List<OperMaintenanceTaskEntity> executedCountList;
    @ApiModelProperty(value = "当天全部任务集合")
    private List<OperMaintenanceTaskEntity> dayAllCountList;

}
