/*
 * One alarm ranking row pairing a station's code and name with its alarm count.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 告警排行对象
 */
@Data
public class AlarmRankingVo {

    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "告警数量")
    private Long count;
}
