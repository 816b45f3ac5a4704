/*
 * Request body for IFdpDiagnoseClient.getStatisticStatus. It carries the station codes, a
 * probability threshold, and a time window given as text.
 */
package com.galladex.hzims.fdp.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 按站点统计故障状态的查询条件
 */
@Data
@ApiModel(value = "故障状态统计条件")
public class StatisticStatusDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * An array, not a list. Jackson writes it as a JSON array either way.
     */
    @ApiModelProperty(value = "站点编码")
    private String[] stationIds;
    @ApiModelProperty(value = "故障发生概率阈值")
    private Float threshold;
    @ApiModelProperty(value = "开始时间，yyyy-MM-dd HH:mm:ss")
    private String start;
    @ApiModelProperty(value = "结束时间，yyyy-MM-dd HH:mm:ss")
    private String end;

}
