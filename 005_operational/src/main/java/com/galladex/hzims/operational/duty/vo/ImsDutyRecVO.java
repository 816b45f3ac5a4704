/*
 * Extends the duty record entity for handover requests, adding the applicant, the scheduling
 * details of both the handing-over and the taking-over duty, a date range given as strings, and a
 * station name; equality includes the inherited entity fields.
 */
package com.galladex.hzims.operational.duty.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.duty.entity.ImsDutyRecEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * ImsDutyRecVo对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyRecVO extends ImsDutyRecEntity {
    private static final long serialVersionUID = 1L;

    @ApiModelProperty("交班申请人")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long personId;
    @ApiModelProperty(value = "交班对象值班信息")
    private ImsSchedulingVo headDutyMainVo;
    @ApiModelProperty(value = "接班对象值班信息")
    private ImsSchedulingVo carryDutyMainVo;
    @ApiModelProperty("接班开始时间   yyyy-MM-dd")
    private String startDate;
    @ApiModelProperty("接班结束时间   yyyy-MM-dd")
    private String endDate;
    @ApiModelProperty(value = "站点名称")
    private String stationName;

}
