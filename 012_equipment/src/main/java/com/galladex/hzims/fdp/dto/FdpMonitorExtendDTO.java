/*
 * Flat record that pairs one FDP monitor ID with the device and signage it is bound to.
 * FdpMonitorEntity keeps comma-separated lists, but this class holds a single signage and its name
 * per instance.
 */
package com.galladex.hzims.fdp.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 监测点绑定的信号牌
 */
@Data
@ApiModel(value = "监测点绑定的信号牌")
public class FdpMonitorExtendDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "FDP监测点ID")
    private String fdpId;
    @ApiModelProperty(value = "设备编码")
    private String emCode;
    @ApiModelProperty(value = "设备名称")
    private String emName;
    @ApiModelProperty(value = "信号牌")
    private String signage;
    @ApiModelProperty(value = "信号牌名称")
    private String realName;

}
