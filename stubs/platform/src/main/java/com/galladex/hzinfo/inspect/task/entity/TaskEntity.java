/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.task.entity.TaskEntity, not served by any
 * registry: an inspection task. It is a BladeX entity (the callers read createDept and status through BaseEntity)
 * with its planned start time.
 */
package com.galladex.hzinfo.inspect.task.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.mp.base.BaseEntity;
import org.springframework.format.annotation.DateTimeFormat;

import java.time.LocalDateTime;

/**
 * 巡检任务
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "TaskEntity对象", description = "巡检任务")
public class TaskEntity extends BaseEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "计划开始时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime planStartTime;

}
