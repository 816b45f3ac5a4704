/*
 * Holds one person's routine maintenance report row: user ID and name, completed and uncompleted
 * task text and counts, hours, a total, problems found, and that person's maintenance task
 * entities. Lombok @Data generates the accessors along with equals, hashCode and toString. The
 * hours, count and findProblemNum fields are written by NullSerializer, so a null there appears as
 * JSON null.
 */
package com.galladex.hzims.operational.report.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.maintenance.entity.OperMaintenanceTaskEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class MaintenanceReportVO implements Serializable {

    /**
     * A fixed serial ID keeps Java serialization of this class stable across recompiles while the
     * fields stay compatible.
     */
    private static final long serialVersionUID = -4198449565005940501L;

    /**
     * Unlike the other fields, it has no Swagger description.
     */
    private Integer index;

    /**
     * 人员ID
     */
    @ApiModelProperty(value = "人员ID")
    private String userId;

    /**
     * 姓名
     */
    @ApiModelProperty(value = "姓名")
    private String userName;

    /**
     * 完成情况
     */
    @ApiModelProperty(value = "完成情况")
    private String completeSituation;

    /**
     * 未完成情况
     */
    @ApiModelProperty(value = "未完成情况")
    private String incompleteSituation;

    /**
     * 完成任务数量
     */
    @ApiModelProperty(value = "完成任务数量")
    private Integer completeNum;

    /**
     * 未完成任务数量
     */
    @ApiModelProperty(value = "未完成任务数量")
    private Integer incompleteNum;

    /**
     * 工时
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "工时")
    private Integer hours;

    /**
     * 合计
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "合计")
    private Integer count;

    /**
     * 发现问题数量
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "发现问题数量")
    private Integer findProblemNum;

    /**
     * 人员日常维护任务List
     */
    @ApiModelProperty(value = "人员日常维护任务List")
    private List<OperMaintenanceTaskEntity> operMaintenanceTaskEntityList;

}
