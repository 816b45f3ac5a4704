/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.plan.vo.PlanVO, not served by any registry:
 * an inspection plan to add (and approve) from a duty record.
 */
package com.galladex.hzinfo.inspect.plan.vo;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

/**
 * 巡检计划
 */
@Data
@ApiModel(value = "PlanVO对象", description = "巡检计划")
public class PlanVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "计划名称")
	private String name;

	@ApiModelProperty(value = "计划类型")
	private String planType;

	@ApiModelProperty(value = "类型")
	private String type;

	@ApiModelProperty(value = "巡检方式")
	private String method;

	@ApiModelProperty(value = "是否自动录像")
	private String autoVideo;

	@ApiModelProperty(value = "周期")
	private String cycle;

	@ApiModelProperty(value = "开始日期")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private LocalDate startTime;

	@ApiModelProperty(value = "结束日期")
	@DateTimeFormat(pattern = "yyyy-MM-dd")
	@JsonFormat(pattern = "yyyy-MM-dd")
	private LocalDate endTime;

	@ApiModelProperty(value = "每天任务次数")
	private Integer taskTimesADay;

	@ApiModelProperty(value = "执行时间段，JSON 数组：[{execStartTime, execEndTime}]")
	private String execTimeJson;

	@ApiModelProperty(value = "开始提醒")
	private Integer startRemind;

	@ApiModelProperty(value = "结束提醒")
	private Integer endRemind;

	@ApiModelProperty(value = "执行人id")
	private List<Long> planUsers;

}
