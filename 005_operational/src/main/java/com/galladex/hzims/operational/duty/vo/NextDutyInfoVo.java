/*
 * Collects what a view of the next duty shows: generated and online energy amounts, shift and
 * group names, the manager's name and phone, task totals, and the shift's start and end times with
 * its date.
 */
package com.galladex.hzims.operational.duty.vo;

import java.io.Serializable;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.sql.Time;
import java.util.Date;

@Data
public class NextDutyInfoVo implements Serializable {
    /**
     * Primitive doubles default to 0.0 when unset, while the Integer task counts below stay null.
     */
    @ApiModelProperty(value = "发电量")
    private double generatingCapacity;
    @ApiModelProperty(value = "上班偷偷上网量")
    private double onlineCapacity;

    @ApiModelProperty(value = "班次名称")
    private String className;

    @ApiModelProperty(value = "班组名称")
    private String groupName;

    @ApiModelProperty(value = "负责人名称")
    private String managerName;

    @ApiModelProperty(value = "负责人手机号")
    private String managerPhone;

    @ApiModelProperty(value = "任务总数")
    private Integer taskCount;

    @ApiModelProperty(value = "完成任务数")
    private Integer finishTaskCount;

    @ApiModelProperty(value = "开始时间")
    private Time startTime;

    @ApiModelProperty(value = "开始时间")
    private Time endTime;

    @ApiModelProperty(value = "日期")
    private Date dateTime;
}
