/*
 * Maps one row of hzims_oper_access_task through MyBatis-Plus, linking a task to its plan, item,
 * equipment code, handler, phenomenon and ticket by id. It also holds planned and actual time
 * windows plus a delay state. Lombok generates accessors, and equality includes the TenantEntity
 * fields.
 */
package com.galladex.hzims.operational.access.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

import java.time.LocalDateTime;
import java.util.Date;

/**
 * 检修任务对象
 */
@TableName("hzims_oper_access_task")
@ApiModel(value = "检修任务对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessTaskEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * A plain String id, kept as text and never parsed here.
	 */
	@ApiModelProperty(value = "工作流实例")
	private String processInstanceId;

	@ApiModelProperty(value = "任务编码")
	private String code;

	@ApiModelProperty(value = "任务名称")
	private String name;

	@ApiModelProperty(value = "计划ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long planId;

	@ApiModelProperty(value = "检修项目ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long contentId;

	@ApiModelProperty(value = "设备编码")
	private String emCode;

	@ApiModelProperty(value = "执行人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long handler;

	@ApiModelProperty(value = "现象ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long phenomenonId;

	@ApiModelProperty(value = "工作票ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long ticketId;

	/**
	 * The planned and actual windows are java.util.Date pairs; nothing here checks that a start
	 * comes before its end.
	 */
	@ApiModelProperty(value = "计划开始时间")
	private Date planStartTime;

	@ApiModelProperty(value = "计划结束时间")
	private Date planEndTime;

	@ApiModelProperty(value = "实际开始时间")
	private Date actStartTime;

	@ApiModelProperty(value = "实际结束时间")
	private Date actEndTime;

	/**
	 * A boxed Integer, so a task with no recorded hours holds null rather than 0.
	 */
	@ApiModelProperty(value = "实际工时")
	private Integer actHours;

	@ApiModelProperty(value = "延期状态")
	private Integer delayStatus;

	/**
	 * Unlike the other time fields, which are Date, this one is a LocalDateTime, so converting
	 * between them needs an explicit zone.
	 */
	@ApiModelProperty(value = "延期时间")
	private LocalDateTime delayDate;

	@ApiModelProperty(value = "危险源")
	private String safeInfos;

	@ApiModelProperty(value = "描述")
	private String descripiton;

	/**
	 * Primitive boolean: it defaults to false and can never be null, and Lombok names its getter
	 * isInvalid() rather than getInvalid().
	 */
	@ApiModelProperty(value = "是否作废")
	private boolean invalid;
}
