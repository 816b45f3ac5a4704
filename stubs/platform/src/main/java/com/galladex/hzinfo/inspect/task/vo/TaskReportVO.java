/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.task.vo.TaskReportVO, not served by any
 * registry: the inspection work of one person in the month report. The station month report reads the columns
 * userName, completeSituation, incompleteSituation, hours and findProblemCount by field name, so they are declared here.
 */
package com.galladex.hzinfo.inspect.task.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 人员巡检任务统计
 */
@Data
@ApiModel(value = "TaskReportVO对象", description = "人员巡检任务统计")
public class TaskReportVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "人员id")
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

	@ApiModelProperty(value = "工时")
	private Integer hours;

	@ApiModelProperty(value = "发现问题数量")
	private Long findProblemCount;

}
