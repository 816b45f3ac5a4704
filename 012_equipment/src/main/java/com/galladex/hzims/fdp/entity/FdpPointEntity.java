/*
 * Common base for FDP-synced objects that sit under an FDP device, and is extended by the fault
 * and monitor entities. It has no @TableName, so each subclass maps these fields into its own
 * table.
 */
package com.galladex.hzims.fdp.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 由 FDP 同步、挂在 FDP 设备下的对象（故障、监测点）的公共字段
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "FDP设备下的对象")
public class FdpPointEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP中的ID")
    private String fdpId;
    /**
     * stationId and fdpDeviceId use the equality template %s=#{%s}, so filters on them match
     * exactly and not by pattern.
     */
    @ApiModelProperty(value = "站点编码")
    @QueryField(condition = "%s=#{%s}")
    private String stationId;
    /**
     * A null partition is written as JSON null by NullSerializer.
     */
    @ApiModelProperty(value = "FDP分区")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long fdpPartition;
    @ApiModelProperty(value = "FDP设备ID")
    @QueryField(condition = "%s=#{%s}")
    private String fdpDeviceId;
    /**
     * The device name is copied alongside fdpDeviceId, so it can be read without a second lookup
     * by ID.
     */
    @ApiModelProperty(value = "FDP设备名称")
    private String fdpDeviceName;
    @ApiModelProperty(value = "名称")
    private String name;
    @ApiModelProperty(value = "位置")
    private String ord;
    @ApiModelProperty(value = "描述")
    private String info;

}
