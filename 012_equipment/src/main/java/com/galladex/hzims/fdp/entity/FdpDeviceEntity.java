/*
 * Maps an FDP device row in hzims_fdp_device and records which local device and data-platform
 * instance the row is bound to. fatherId links a device to its parent by FDP ID, and monitors
 * exists only in memory.
 */
package com.galladex.hzims.fdp.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 智能诊断设备对象（由 FDP 同步）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_fdp_device")
@ApiModel(value = "智能诊断设备对象")
public class FdpDeviceEntity extends TenantEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP设备ID")
    private String fdpId;
    @ApiModelProperty(value = "设备名称")
    private String name;
    @ApiModelProperty(value = "设备位置")
    private String ord;
    @ApiModelProperty(value = "FDP父设备ID")
    private String fatherId;
    @ApiModelProperty(value = "绑定的设备编码")
    private String emCode;
    @ApiModelProperty(value = "绑定的数据平台设备实例编码")
    private String instanceDeviceCode;
    /**
     * exist = false keeps MyBatis-Plus from selecting or writing this list. It stays null unless
     * code assigns it after loading.
     */
    @ApiModelProperty(value = "设备下的监测点")
    @TableField(exist = false)
    private List<FdpMonitorEntity> monitors;

}
