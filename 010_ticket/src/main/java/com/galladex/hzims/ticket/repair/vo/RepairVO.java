/*
 * Extends the repair ticket entity with display names for its people, team and equipment, plus a
 * fill time and a personnel count, so getRepair can return all of them in one object.
 */
package com.galladex.hzims.ticket.repair.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.galladex.hzims.ticket.repair.entity.RepairEntity;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springframework.format.annotation.DateTimeFormat;

/**
 * 紧急抢修单VO
 */
@EqualsAndHashCode(callSuper = true)
@Data
public class RepairVO extends RepairEntity {

    private static final long serialVersionUID = -8661188316092509183L;

    @ApiModelProperty(value = "工作负责人名称")
    private String chargeName;

    @ApiModelProperty(value = "应急抢修人员名称")
    private String repairPersonnelName;

    @ApiModelProperty(value = "抢修任务发起人名称")
    private String originatorName;

    @ApiModelProperty(value = "许可人名称")
    private String licensorName;

    @ApiModelProperty(value = "设备名称")
    private String emName;

    /**
     * Both annotations use the same pattern, so a fill time sent as a request parameter and one
     * sent in JSON share the same text form, with seconds and a 24-hour clock.
     */
    @DateTimeFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    @JsonFormat(
            pattern = "yyyy-MM-dd HH:mm:ss"
    )
    @ApiModelProperty(value = "填写时间")
    private Date fillTime;


    @ApiModelProperty(value = "抢修班组名称")
    private String repairTeamName;

    @ApiModelProperty(value = "抢修人员总数")
    private Integer repairPersonnelSum;

}
