package com.galladex.hzims.fdp.response;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 *@ClassName HistoryDataTypeResp.java
 *@Description 监测点模型
 */
@EqualsAndHashCode
@Data
@ApiModel("传递该模型历史数据的数据格式")
public class HistoryDataTypeResp implements Serializable {

    /**
     * 监测点ID
     */
    @JSONField(name = "MONITOR_ID")
    @ApiModelProperty("监测点ID")
    private String monitorId;
    /**
     * 监测点名称
     */
    @JSONField(name = "MONITOR_NAME")
    @ApiModelProperty("监测点名称")
    private String monitorName;
    /**
     * 监测点位置
     */
    @JSONField(name = "MONITOR_ORD")
    @ApiModelProperty("监测点位置")
    private String monitorOrd;
    /**
     * 所属设备ID
     */
    @JSONField(name = "DEVICE_ID")
    @ApiModelProperty("所属设备ID")
    private String deviceId;
    /**
     * 所属设备名称
     */
    @JSONField(name = "DEVICE_NAME")
    @ApiModelProperty("所属设备名称")
    private String deviceName;
    /**
     * 数据来源 yc，yx，soe分别为遥测、遥信、事件
     */
    @JSONField(name = "MONITOR_STYLE")
    @ApiModelProperty("数据来源 yc，yx，soe分别为遥测、遥信、事件")
    private String monitorStyle;
    /**
     * 数据数量 有：单、多
     */
    @JSONField(name = "POINT_NUMBER")
    @ApiModelProperty("数据数量 有：单、多")
    private String pointNumber;
    /**
     * 历史数据长度
     */
    @JSONField(name = "NUM")
    @ApiModelProperty("历史数据长度")
    private int num;
    /**
     * 采样间隔
     */
    @JSONField(name = "INTERVAL")
    @ApiModelProperty("采样间隔")
    private int interval;
    /**
     * 间隔单位 有：sec(秒),min(分)，hr(时)
     */
    @JSONField(name = "UNIT")
    @ApiModelProperty("间隔单位 有：sec(秒),min(分)，hr(时)")
    private String unit;
    /**
     * 计数模式 有：current(采样时刻点的实际值)，avg(采样间隔内的均值)，min（采样间隔内的最小值），max（采样间隔内的最大值），sum(采样间隔内的所有值的累加)
     */
    @JSONField(name = "MODE")
    @ApiModelProperty("计数模式 有：current(采样时刻点的实际值)，avg(采样间隔内的均值)，min（采样间隔内的最小值），max（采样间隔内的最大值），sum(采样间隔内的所有值的累加)")
    private String mode;
    /**
     * 传递该数据点历史数据的数据类型
     */
    @JSONField(name = "TYPE")
    @ApiModelProperty("传递该数据点历史数据的数据类型 有：bool[]、bool[][]、float[]、float[][]")
    private String type;
}
