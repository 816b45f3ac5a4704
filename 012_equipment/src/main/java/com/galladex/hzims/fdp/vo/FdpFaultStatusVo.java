/*
 * Reports, for one real-time data point, how likely an FDP fault is to occur. It links the
 * real-time data ID to the FDP monitor point ID and fault ID, with the probability held as a boxed
 * Double.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 实时数据点的故障发生概率
 */
@Data
@ApiModel(value = "实时数据点的故障发生概率")
public class FdpFaultStatusVo implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "实时数据ID")
    private String realId;
    @ApiModelProperty(value = "FDP监测点ID")
    private String monitorId;
    @ApiModelProperty(value = "FDP故障ID")
    private String faultId;
    @ApiModelProperty(value = "故障发生概率")
    private Double value;

}
