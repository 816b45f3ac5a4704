/*
 * Summarises one fault's status for a station statistic: the fault name, its position, the risk
 * level and when it last raised an alert.
 */
package com.galladex.hzims.fdp.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 站点故障状态统计
 */
@Data
@ApiModel(value = "站点故障状态统计")
public class StatisticStatusVO implements Serializable {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "故障名称")
    private String name;
    @ApiModelProperty(value = "故障位置")
    private String ord;
    /**
     * Levels are banded: 1 is low, 2 is normal, and any value of 3 or more counts as high.
     */
    @ApiModelProperty(value = "风险等级：1低风险 2一般 3及以上高风险")
    private Integer severity;
    @ApiModelProperty(value = "最近一次告警时间")
    private String lastBeginTime;

}
