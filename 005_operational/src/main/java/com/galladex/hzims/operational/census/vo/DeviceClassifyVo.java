/*
 * Describes one device of a station by its name and an integer status code, as a plain Lombok
 * @Data bean with no serialization rules.
 */
package com.galladex.hzims.operational.census.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 各站点设备分类
 */
@Data
public class DeviceClassifyVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "设备名称")
    private String deviceName;

    @ApiModelProperty(value = "设备状态")
    private Integer deviceStatus;
}
