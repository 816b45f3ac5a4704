/*
 * Holds inspection task statistics for four states (to-recipient, executing, completed and all of
 * the day), each an int count paired with a list of TaskEntity.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzinfo.inspect.task.entity.TaskEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
public class InspectTaskCountDto {

    /**
     * Each count is stored alongside its list, not derived from it, so callers must set both; an
     * unset count is 0.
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
    private List<TaskEntity> toRecipientCountList;

    @ApiModelProperty(value = "执行中集合")
    private List<TaskEntity> executoryCountList;

    @ApiModelProperty(value = "已完成集合")
    private List<TaskEntity> executedCountList;

    @ApiModelProperty(value = "当天全部任务集合")
    private List<TaskEntity> dayAllCountList;

}
