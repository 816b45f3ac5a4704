/*
 * Adds generation parameters and measurement points to the extended device object, so equality
 * covers these fields plus everything inherited. Instances are cached in Redis.
 */
package com.galladex.hzims.equipment.vo;

import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 设备信息及其发电参数（装机容量、倍率、测点），缓存于 Redis
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class EminfoAndEmParamVo extends EmInfoExtendVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "电流互感器变比")
    private Integer ct;
    @ApiModelProperty(value = "电压互感器变比")
    private Integer pt;
    /**
     * With ct 100 and pt 10, rideCount is 1000. The field is an Integer, so a product above
     * Integer.MAX_VALUE cannot be held.
     */
    @ApiModelProperty(value = "倍率（ct * pt）")
    private Integer rideCount;
    @ApiModelProperty(value = "装机容量")
    private Double installedCapacity;
    @ApiModelProperty(value = "测点：信号牌 -> 实时数据ID")
    private Map<String, String> point;

}
