/*
 * Generating-unit display row with an on/off flag, installed capacity, active power as text with a
 * separate unit, and a map of monitoring-point values.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.Map;

/**
 * 机组展示对象
 */
@Data
public class EmShowVo {

    @ApiModelProperty(value = "机构ID")
    private Long deptId;

    @ApiModelProperty(value = "设备编码")
    private String code;

    @ApiModelProperty(value = "设备名称")
    private String name;

    /**
     * Boxed, so it can be null as well as true or false.
     */
    @ApiModelProperty(value = "开关机状态")
    private Boolean onOff;

    @ApiModelProperty(value = "装机容量")
    private Double installedCapacity;

    /**
     * Text, so the value is shown as given and read together with the unit field.
     */
    @ApiModelProperty(value = "有功功率")
    private String activePower;

    @ApiModelProperty(value = "功率单位")
    private String powerUnit;

    @ApiModelProperty(value = "监测点")
    private Map<String, String> point;
}
