/*
 * Carries one shift's duty report figures: its name, duty count and duration, problems found,
 * delayed and abnormal hand-over text, and the duty records behind them. Lombok's @Data supplies
 * the getters and setters that Jackson and Swagger read. The two NullSerializer fields write a
 * missing count as JSON null.
 */
package com.galladex.hzims.operational.report.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.duty.entity.ImsDutyMainEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class DutyReportVO implements Serializable {

    /**
     * A fixed serial ID keeps Java serialization of this class stable across recompiles.
     */
    private static final long serialVersionUID = 3273581622730234931L;

    /**
     * Unlike the other fields, it has no Swagger description.
     */
    private Integer index;

    /**
     * 班次名称
     */
    @ApiModelProperty(value = "班次名称")
    private String classGroupName;

    /**
     * 值班次数
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "值班次数")
    private Integer dutyNum;

    /**
     * 值班时长
     */
    @ApiModelProperty(value = "值班时长")
    private Double dutyDuration;

    /**
     * 发现问题数量
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "发现问题数量")
    private Integer findProblemNum;

    /**
     * 延迟交接班
     */
    @ApiModelProperty(value = "延迟交接班")
    private String delayChangeShifts;

    /**
     * 异常交接班
     */
    @ApiModelProperty(value = "异常交接班")
    private String exceptionChangeShifts;

    /**
     * 班组值班List
     */
    @ApiModelProperty(value = "班组值班List")
    private List<ImsDutyMainEntity> imsDutyMainEntityList;

}
