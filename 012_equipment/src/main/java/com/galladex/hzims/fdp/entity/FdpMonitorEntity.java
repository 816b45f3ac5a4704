/*
 * Maps an FDP monitoring point in hzims_fdp_monitor and binds it to local signages and real-time
 * data IDs, both stored as comma-separated text. The shared FDP columns come from FdpPointEntity.
 */
package com.galladex.hzims.fdp.entity;

import com.baomidou.mybatisplus.annotation.SqlCondition;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 智能诊断监测点对象（由 FDP 同步，绑定数据平台的实时数据点）
 */
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hzims_fdp_monitor")
@ApiModel(value = "智能诊断监测点对象")
public class FdpMonitorEntity extends FdpPointEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "监测类型")
    private String monitorStyle;
    /**
     * The type is free text, so only the four listed values are meaningful to readers of this
     * field.
     */
    @ApiModelProperty(value = "回传数据类型：bool、bool[]、float、float[]")
    private String callbackType;
    @ApiModelProperty(value = "历史数据回传要求（JSON）")
    private String callbackHistoryType;
    @ApiModelProperty(value = "实时数据回传要求（JSON）")
    private String callbackRealType;
    @ApiModelProperty(value = "绑定的设备编码")
    private String emCode;
    @ApiModelProperty(value = "绑定的数据平台设备实例编码")
    private String instanceDeviceCode;
    @ApiModelProperty(value = "绑定的信号牌，逗号分隔")
    private String imsSignages;
    /**
     * With SqlCondition.LIKE, an entity-based query on imsRealIds matches every row whose stored
     * list contains the value as a substring. It therefore finds rows that hold that ID among
     * several others, and also rows where the text appears inside a longer ID.
     */
    @ApiModelProperty(value = "绑定的实时数据ID，逗号分隔")
    @TableField(condition = SqlCondition.LIKE)
    private String imsRealIds;
    /**
     * Not a column. It stays null unless code sets it after loading.
     */
    @ApiModelProperty(value = "绑定的信号牌名称，逗号分隔")
    @TableField(exist = false)
    private String realNames;

}
