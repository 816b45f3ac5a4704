/*
 * Holds one person's row in a maintenance/inspection task report: completed and unfinished task
 * counts with text descriptions, hours, problems found and the person's task list. Lombok's @Data
 * generates the accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.report.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class AccessReportVO implements Serializable {
    private static final long serialVersionUID = -6752409583963294512L;

    private Integer index;

    /**
     * A null user ID is written through Jackson's NullSerializer as an explicit JSON null, as are
     * null hours and problem counts below.
     */
    @ApiModelProperty(value = "人员ID")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Long userId;
    @ApiModelProperty(value = "姓名")
    private String userName;
    @ApiModelProperty(value = "完成任务数量")
    private Integer completeNum;
    @ApiModelProperty(value = "完成任务情况")
    private String completeSituation;
    @ApiModelProperty(value = "未完成任务数量")
    private Integer incompleteNum;
    @ApiModelProperty(value = "未完成任务情况")
    private String incompleteSituation;
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "工时")
    private Integer hours;
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "发现问题数量")
    private Integer findProblemCount;

    /**
     * This is a raw List with no element type, so Jackson serializes whatever objects it holds.
     */
    @ApiModelProperty(value = "人员检修/巡检任务列表")
    private List data;

}
