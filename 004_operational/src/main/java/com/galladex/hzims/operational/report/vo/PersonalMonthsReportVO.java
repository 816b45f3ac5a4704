/*
 * One row of a person's monthly work report: a task with planned and actual dates, planned and
 * actual hours, a status code and free-text notes. Lombok @Data generates accessors, equals,
 * hashCode and toString; dates are plain strings with no format check.
 */
package com.galladex.hzims.operational.report.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class PersonalMonthsReportVO   implements Serializable {

	private static final long serialVersionUID = -8312129909839575721L;


	@ApiModelProperty(value = "任务名称")
	private String taskName;

	@ApiModelProperty(value = "安排日期")
	private String planDate;

	@ApiModelProperty(value = "执行日期")
	private String operationDate;

	/**
	 * A null value is written as JSON null by NullSerializer, overriding the mapper's own null
	 * handling; factHours and status do the same.
	 */
	@ApiModelProperty(value = "计划工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long planHours;

	@ApiModelProperty(value = "实际工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long factHours;

	@JsonSerialize(nullsUsing = NullSerializer.class)
	@ApiModelProperty(value = "完成状态")
	private Integer status;

	@ApiModelProperty(value = "完成情况")
	private String completeSituation;

	@ApiModelProperty(value = "未完成原因")
	private String incompleteReason;

	@ApiModelProperty(value = "任务类型")
	private String type;
}
