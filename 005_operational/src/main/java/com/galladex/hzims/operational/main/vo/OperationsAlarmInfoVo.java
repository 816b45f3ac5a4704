/*
 * Operations alarm row carrying the organization, station, type, date, content and a delay status
 * for listing alarms.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 运维告警信息对象
 */
@Data
public class OperationsAlarmInfoVo {

    @ApiModelProperty(value = "机构ID")
    private Long createDept;

    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "类型")
    private String type;

    @ApiModelProperty(value = "日期")
    private String date;

    @ApiModelProperty(value = "内容")
    private String content;

    /**
     * Boxed Integer, so null is possible when no delay status is set.
     */
    @ApiModelProperty(value = "延期状态")
    private Integer delayStatus;
}
