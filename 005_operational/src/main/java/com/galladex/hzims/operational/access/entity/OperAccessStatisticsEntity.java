/*
 * Holds one row of hzims_oper_access_statistics as a MyBatis-Plus entity, recording for a task its
 * responsible person, planned and actual time windows, and standard versus actual hours; Lombok
 * generates accessors, equals, hashCode and toString, including fields inherited from
 * TenantEntity.
 */
package com.galladex.hzims.operational.access.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

@TableName("hzims_oper_access_statistics")
@ApiModel(value = "检修台账对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessStatisticsEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Each Long or Integer field marked with NullSerializer is written as an explicit JSON null
	 * when unset, and otherwise as a plain JSON number.
	 */
	@ApiModelProperty(value = "库ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long pid;

	@ApiModelProperty(value = "任务ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long taskId;

	@ApiModelProperty(value = "负责人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long manager;

	@ApiModelProperty(value = "计划开始时间")
	private Date planStartTime;

	@ApiModelProperty(value = "计划结束时间")
	private Date planEndTime;

	@ApiModelProperty(value = "实际开始时间")
	private Date actStartTime;

	@ApiModelProperty(value = "实际结束时间")
	private Date actEndTime;

	/**
	 * Hours are whole numbers, so fractional work time cannot be stored here.
	 */
	@ApiModelProperty(value = "标准工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer hours;

	@ApiModelProperty(value = "实际工时")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer actHours;

	@ApiModelProperty(value = "描述")
	private String descripiton;



}
