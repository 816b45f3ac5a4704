/*
 * One real-time value for the VR view: the device model name, value and unit as strings, and an
 * integer sort key that sets display order.
 */
package com.galladex.hzims.operational.vRView.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * VR实时数据
 */
@Data
public class VRViewRealTimeDataVo {

    @ApiModelProperty(value = "设备模型名称")
    private String deviceModelName;

    @ApiModelProperty(value = "值")
    private String value;

    @ApiModelProperty(value = "单位")
    private String unit;

    @ApiModelProperty(value = "排序")
    private Integer sort;
}
