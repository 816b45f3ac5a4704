/*
 * Maps an FDP fault row in hzims_fdp_fault. The station, FDP device, name and location columns
 * come from FdpPointEntity. The fields here add the fault's attributes and its binding to a local
 * device and instance.
 */
package com.galladex.hzims.fdp.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断故障对象（由 FDP 同步）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_fdp_fault")
@ApiModel(value = "智能诊断故障对象")
public class FdpFaultEntity extends FdpPointEntity {

    private static final long serialVersionUID = 1L;

    /**
     * display is a Long, not a boolean. A null value is written as JSON null by NullSerializer.
     */
    @ApiModelProperty(value = "是否显示")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long display;
    @ApiModelProperty(value = "可检测性")
    private String detectability;
    @ApiModelProperty(value = "严重程度")
    private String severity;
    @ApiModelProperty(value = "所属领域")
    private String field;
    @ApiModelProperty(value = "绑定的设备编码")
    private String emCode;
    @ApiModelProperty(value = "绑定的数据平台设备实例编码")
    private String instanceDeviceCode;

}
