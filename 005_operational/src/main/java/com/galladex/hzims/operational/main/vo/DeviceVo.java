/*
 * Device status row; the station field holds an organization ID as Long, while code, name and
 * state are strings.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 设备状态对象
 */
@Data
public class DeviceVo {

    @ApiModelProperty(value = "站点机构ID")
    private Long station;

    @ApiModelProperty(value = "设备编码")
    private String deviceCode;

    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    @ApiModelProperty(value = "设备状态")
    private String state;
}
