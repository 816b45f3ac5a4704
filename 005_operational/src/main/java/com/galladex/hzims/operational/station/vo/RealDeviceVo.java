/*
 * Serializable real-time view of one device: its code, name and state plus a list of
 * RealAttributeVo readings, so a device and all its attribute values travel together.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

import java.util.List;

/**
 * 设备实时数据
 */
@Data
public class RealDeviceVo implements Serializable {

    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    @ApiModelProperty(value = "设备状态")
    private Integer state;

    @ApiModelProperty(value = "属性列表")
    private List<RealAttributeVo> attbtList;
}
