/*
 * Extends ImsDutyMainEntity with a shift start and end time of day. DutyMainInfoVo builds on this
 * class.
 */
package com.galladex.hzims.operational.duty.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springframework.format.annotation.DateTimeFormat;

import java.sql.Time;

/**
 * 值班班组班次时间
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyGroupGenerationVo extends ImsDutyMainEntity {

    private static final long serialVersionUID = 1L;

    /**
     * With the pattern "HH:mm:ss", the value "08:00:00" is accepted both from request parameters
     * and from JSON.
     */
    @ApiModelProperty(value = "开始时间")
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    private Time startTime;

    @ApiModelProperty(value = "结束时间")
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    private Time endTime;
}
