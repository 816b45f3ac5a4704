/*
 * Flat view of one alert event, with every field typed as a String: id, type, status, station,
 * explanation, alarm type, monitored point and time. Lombok generates accessors, equals, hashCode
 * and toString.
 */
package com.galladex.hzims.operational.alert.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AlertVo {

    @ApiModelProperty(value = "主键Id")
    private String id;

    @ApiModelProperty(value = "告警类型")
    private String soeType;

    @ApiModelProperty(value = "告警状态")
    private String soeStatus;

    @ApiModelProperty(value = "站点")
    private String station;

    @ApiModelProperty(value = "事件未定义(通道:2 模块:1 点号:2006)")
    private String soeExplain;

    @ApiModelProperty(value = "告警报警类型")
    private String soeAlarmType;

    @ApiModelProperty(value = "监测点位")
    private String realid;

    /**
     * Time is kept as text, so callers format and parse it.
     */
    @ApiModelProperty(value = "时间")
    private String ts;

}
