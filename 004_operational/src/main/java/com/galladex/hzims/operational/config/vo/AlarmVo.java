/*
 * Carries one alarm event for a station, with its monitoring point, time and event status, for
 * JSON output and request binding.
 */
package com.galladex.hzims.operational.config.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;

import org.springframework.format.annotation.DateTimeFormat;

@Data
public class AlarmVo {
    @ApiModelProperty("主键Id")
    private Long id;

    @ApiModelProperty("站点变号")
    private String station;

    @ApiModelProperty("站点名称")
    private String stationName;

    @ApiModelProperty("内容")
    private String content;

    @ApiModelProperty("监测点位")
    private String realId;


    /**
     * The same pattern is used for request binding and for JSON, so the time keeps its
     * milliseconds both ways.
     */
    @DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss.SSS")
    @ApiModelProperty("告警发生时间")
    private Date ts;

    @ApiModelProperty("事件状态")
    private String soeStatus;

    /**
     * Left out of the JSON output when null, as is optionvals below.
     */
    @Deprecated
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @ApiModelProperty("事件类型")
    private String soeType;

    @ApiModelProperty("事件值")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    private String optionvals;

    @ApiModelProperty("事件报警类型")
    private String soeAlarmType;
}
