/*
 * Maps one row of hzims_oper_phenomenon, which carries a phenomenon through its lifecycle:
 * discovery, screening, the defect decision, planning, handling and conclusion. The stages use
 * separate groups of person, time and status fields. Lombok generates accessors, and equality
 * includes the TenantEntity fields.
 */
package com.galladex.hzims.operational.defect.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

import java.util.Date;

/**
 * 现象记录对象
 */
@TableName("hzims_oper_phenomenon")
@ApiModel(value = "现象记录对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperPhenomenonEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "现象/缺陷编码")
	private String defectCode;

	@ApiModelProperty(value = "现象名称")
	private String name;

	@ApiModelProperty(value = "来源")
	private String sourceCode;

	@ApiModelProperty(value = "类型")
	private String typeCode;

	@ApiModelProperty(value = "设备编码")
	private String emCode;

	@ApiModelProperty(value = "故障编码")
	private String faultCode;

	@ApiModelProperty(value = "故障名称")
	private String faultName;

	/**
	 * The field name descripiton is used as spelled, so Lombok's accessors are getDescripiton and
	 * setDescripiton.
	 */
	@ApiModelProperty(value = "现象描述")
	private String descripiton;

	@ApiModelProperty(value = "初始结果")
	private String initResult;

	@ApiModelProperty(value = "发现人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long finder;

	@ApiModelProperty(value = "发现时间")
	private Date findTime;

	@ApiModelProperty(value = "甄别工作流实例ID")
	private String checkProcessInstanceId;

	/**
	 * Stored as a String, the same type as the codes in DefectConstant.DiscrStatusEnum, so
	 * comparisons should use equals against getStatus().
	 */
	@ApiModelProperty(value = "甄别状态")
	private String discriminateStatus;

	/**
	 * A String, the same type as the AutoDiscrStatusEnum codes "0" and "1".
	 */
	@ApiModelProperty(value = "自动甄别状态")
	private String autoDiscriminateStatus;

	@ApiModelProperty(value = "甄别人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long discriminator;

	@ApiModelProperty(value = "甄别时间")
	private Date discriminateTime;

	@ApiModelProperty(value = "甄别截止时间")
	private Date discriminateDeadline;

	@ApiModelProperty(value = "甄别描述")
	private String discriminateDesc;

	/**
	 * An Integer, matching the type of IsDefectStatusEnum's code; compare it with equals, because
	 * a null here would throw if unboxed.
	 */
	@ApiModelProperty(value = "是否缺陷")
	private Integer isDefect;

	/**
	 * A String, so it can hold the DefectLevelEnum codes "1" to "3".
	 */
	@ApiModelProperty(value = "缺陷等级")
	private String defectLevel;

	@ApiModelProperty(value = "处理方案")
	private String handleProgramme;

	/**
	 * Planned hours and the planned window are set independently; nothing here ties them together.
	 */
	@ApiModelProperty(value = "计划工时")
	private Integer planHours;

	@ApiModelProperty(value = "计划开始时间")
	private Date planStartTime;

	@ApiModelProperty(value = "计划结束时间")
	private Date planEndTime;

	@ApiModelProperty(value = "作业标准")
	private String workStandards;

	@ApiModelProperty(value = "危险源")
	private String safeInfos;

	@ApiModelProperty(value = "处理方式")
	private String handleType;

	/**
	 * When null, Jackson writes it through NullSerializer as a JSON null, as it does for the other
	 * Long ids here.
	 */
	@ApiModelProperty(value = "处理任务ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long handleTaskId;

	@ApiModelProperty(value = "处理人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long handler;

	/**
	 * A String, the same type as the HandlerStatusEnum code "1".
	 */
	@ApiModelProperty(value = "处理状态")
	private String handleStatus;

	@ApiModelProperty(value = "检查工时")
	private Integer checkHours;

	@ApiModelProperty(value = "定论状态")
	private String conclusionStatus;

	@ApiModelProperty(value = "定论人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long conclusionPeople;

	@ApiModelProperty(value = "定论时间")
	private Date conclusionTime;

	@ApiModelProperty(value = "定论结果")
	private String conclusion;
}
