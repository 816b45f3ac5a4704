/*
 * Holds filter values for a paged alarm-handling query; the time bounds stay as Strings, and no
 * format is enforced here.
 */
package com.galladex.hzims.operational.alert.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 告警处理分页查询条件
 */
@Data
public class HandleQueryVo {

    @ApiModelProperty(value = "站点编码")
    private String stationCode;

    @ApiModelProperty(value = "告警类型")
    private Long alarmType;

    @ApiModelProperty(value = "处理方式")
    private Long handleWay;

    @ApiModelProperty(value = "开始时间")
    private String startTime;

    @ApiModelProperty(value = "结束时间")
    private String endTime;
}
