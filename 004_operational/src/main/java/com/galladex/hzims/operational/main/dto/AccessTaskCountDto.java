/*
 * Carries access task statistics as a Lombok @Data bean: an int count paired with a list of
 * OperAccessTaskEntity for each of executing, completed and all of the day's tasks.
 */
package com.galladex.hzims.operational.main.dto;

import com.galladex.hzims.operational.access.entity.OperAccessTaskEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
public class AccessTaskCountDto {

    private static final long serialVersionUID = 1L;

    /**
     * Counts are set apart from the lists, so nothing here keeps them equal to the list sizes; an
     * unset count reads as 0.
     */
    @ApiModelProperty(value = "执行中统计数")
    private int executoryCount;

    @ApiModelProperty(value = "已完成统计数")
    private int executedCount;

    @ApiModelProperty(value = "当天全部任务统计")
    private int dayAllCount;

    @ApiModelProperty(value = "执行中集合")
    private List<OperAccessTaskEntity> executoryCountList;

    @ApiModelProperty(value = "已完成集合")
    private List<OperAccessTaskEntity> executedCountList;

    @ApiModelProperty(value = "当天全部任务集合")
    private List<OperAccessTaskEntity> dayAllCountList;

}
