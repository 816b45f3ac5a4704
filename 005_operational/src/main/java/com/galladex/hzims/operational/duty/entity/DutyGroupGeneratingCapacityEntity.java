/*
 * Maps one row of hz_ims_duty_group_generating_capacity: a group, its duty organisation, an
 * equipment code, a date string, a time-of-day window and the energy generated in it.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

import java.sql.Time;

/**
 * 班组发电量对象
 */
@TableName("hz_ims_duty_group_generating_capacity")
@ApiModel(value = "班组发电量对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class DutyGroupGeneratingCapacityEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "班组ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long groupId;

    @ApiModelProperty(value = "值班机构")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long dutyDept;

    @ApiModelProperty(value = "设备编码")
    private String emCode;

    /**
     * The date is a String, separate from the Time fields, which carry no date part.
     */
    @ApiModelProperty(value = "日期")
    private String dateTime;

    @ApiModelProperty(value = "开始时间")
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    private Time startTime;

    @ApiModelProperty(value = "结束时间")
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    private Time endTime;

    /**
     * Stored as a Float, whereas DutyMainInfoVo and GroupGenerationVo hold generation as a Double.
     */
    @ApiModelProperty(value = "发电量")
    private Float generatingCapacity;
}
