/*
 * Maps one row of hz_ims_duty_class: a named shift of a class type with a start and end time of
 * day.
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
 * 值班班次对象
 */
@TableName("hz_ims_duty_class")
@ApiModel(value = "值班班次对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDutyClassEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "班次名称")
    private String className;

    @ApiModelProperty(value = "班次类型ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long classTypeId;

    /**
     * java.sql.Time keeps only the time of day. With the pattern "HH:mm:ss", the value "22:00:00"
     * binds from both request parameters and JSON.
     */
    @ApiModelProperty(value = "开始时间")
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    private Time startTime;

    /**
     * The end is not checked against the start, so a shift that ends earlier in the day than it
     * starts is accepted as is.
     */
    @ApiModelProperty(value = "结束时间")
    @DateTimeFormat(pattern = "HH:mm:ss")
    @JsonFormat(pattern = "HH:mm:ss")
    private Time endTime;
}
