/*
 * The fault most likely at a monitoring point: its id, its name, and its probability as text.
 */
package com.galladex.hzims.fdp.response;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 监测点最有可能的故障
 */
@Data
public class MonitorFaultResp {

    @ApiModelProperty("故障ID")
    private String id;

    @ApiModelProperty("故障名称")
    private String name;

    @ApiModelProperty("故障发生概率")
    private String rate;
}
