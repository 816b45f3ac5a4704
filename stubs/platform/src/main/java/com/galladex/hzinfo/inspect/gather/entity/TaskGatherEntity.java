/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.gather.entity.TaskGatherEntity, not served by
 * any registry: an inspection task of one person as gathered for the personal month report.
 */
package com.galladex.hzinfo.inspect.gather.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import org.springframework.format.annotation.DateTimeFormat;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 * 巡检任务汇总
 */
@Data
@ApiModel(value = "TaskGatherEntity对象", description = "巡检任务汇总")
public class TaskGatherEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "计划名称")
	private String planName;

	@ApiModelProperty(value = "任务内容")
	private String taskContent;

	@ApiModelProperty(value = "计划开始时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime planStartTime;

	@ApiModelProperty(value = "计划结束时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime planEndTime;

	@ApiModelProperty(value = "实际开始时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime startTime;

	@ApiModelProperty(value = "实际结束时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime endTime;

	@ApiModelProperty(value = "任务状态，见 TaskContants.TaskStatusEnum")
	private Integer status;

}
