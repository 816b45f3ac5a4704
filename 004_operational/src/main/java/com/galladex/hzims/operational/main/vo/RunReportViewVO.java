/*
 * Describes one generating unit's run for a report view: running time, power, abnormal stops,
 * start count and on-periods, with Lombok generating accessors and equality.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class RunReportViewVO {

    @ApiModelProperty(value = "机组名")
    private String name;

    /**
     * Duration and power figures are kept as preformatted strings, so any numeric formatting
     * happens before they are set.
     */
    @ApiModelProperty(value = "运行时长")
    private String runningTime;

    @ApiModelProperty(value = "本月累计发电量")
    private String sumPower;

    @ApiModelProperty(value = "运行情况")
    private String runInfo;

    @ApiModelProperty(value = "异常停机次数")
    private String stopNum;

    @ApiModelProperty(value = "异常停机累计时长")
    private String stoppingTime;

    @ApiModelProperty(value = "设备code")
    private String emCode;

    @ApiModelProperty(value = "开机时间列表")
    private List<DateIntervalVo> onDateIntervals;

    @ApiModelProperty(value = "loadRealId")
    private String loadRealId;

    @ApiModelProperty(value = "开机次数")
    private Integer startingNum;
}
