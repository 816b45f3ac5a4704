/*
 * Holds one row of a per-station report: its position, station name, run time as text, energy
 * output, yearly plan completion rate and a remark, with accessors generated by Lombok.
 */
package com.galladex.hzims.operational.report.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class StationReportVO implements Serializable {

    private static final long serialVersionUID = -8957498837980526029L;

    @ApiModelProperty("序号")
    private Integer index;

    @ApiModelProperty("电站名")
    private String stationName;

    @ApiModelProperty("运行时长")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private String runDuration;

    @ApiModelProperty("发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float energy;

    @ApiModelProperty("年度发电计划完成率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Float yearPlanCompleteRate;

    @ApiModelProperty("备注")
    private String remake;
}
