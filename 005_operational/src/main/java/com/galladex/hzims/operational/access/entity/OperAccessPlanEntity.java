/*
 * Holds one row of the hzims_oper_access_plan table as a MyBatis-Plus entity, and Lombok generates
 * its accessors, equals, hashCode and toString. It groups a maintenance plan's workflow definition
 * and instance ids, its planned and actual time windows, material total, responsible people, and
 * the ids of a linked phenomenon, defect and ticket template; other fields are inherited from
 * TenantEntity.
 */
package com.galladex.hzims.operational.access.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * Maps the class to the hzims_oper_access_plan table; callSuper = true makes equals and hashCode
 * also compare the fields inherited from TenantEntity.
 */
@TableName("hzims_oper_access_plan")
@ApiModel(value = "检修计划对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperAccessPlanEntity extends TenantEntity {

	/**
	 * Fixed serialization version, so serialized instances stay readable while the field layout
	 * remains compatible.
	 */
	private static final long serialVersionUID = 1L;


	/**
	 * procDefId and processInstanceId hold workflow identifiers as strings, unlike the Long ids
	 * used for the other references.
	 */
	@ApiModelProperty(value = "工作流Key")
	private String procDefId;

	@ApiModelProperty(value = "工作流实例")
	private String processInstanceId;

	@ApiModelProperty(value = "项目编码")
	private String code;


	/**
	 * 计划名称
	 */
	@ApiModelProperty(value = "计划名称")
	private String name;

	@ApiModelProperty(value = "检修等级")
	private String gradeCode;


	/**
	 * 计划开始时间
	 */
	@ApiModelProperty(value = "计划开始时间")
	private Date planStartTime;

	/**
	 * 计划结束时间
	 */
	@ApiModelProperty(value = "计划结束时间")
	private Date planEndTime;

	/**
	 * 实际开始时间
	 */
	@ApiModelProperty(value = "实际开始时间")
	private Date actStartTime;

	/**
	 * 实际结束时间
	 */
	@ApiModelProperty(value = "实际结束时间")
	private Date actEndTime;

	/**
	 * 材料合计
	 */
	@ApiModelProperty(value = "材料合计")
	private BigDecimal total;

	/**
	 * 管理负责人
	 */
	@ApiModelProperty(value = "管理负责人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long manager;

	/**
	 * 技术负责人
	 */
	@ApiModelProperty(value = "技术负责人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long techLead;

	/**
	 * 安全措施
	 */
	@ApiModelProperty(value = "安全措施")
	private String safetyPrecautions;

	/**
	 * 环境保护
	 */
	@ApiModelProperty(value = "环境保护")
	private String environmentalProtection;

	/**
	 * 处理状态
	 */
	@ApiModelProperty(value = "处理状态")
	private String handleStatus;

	/**
	 * 描述
	 */
	@ApiModelProperty(value = "描述")
	private String descripiton;


	/**
	 * 现象ID
	 */
	@ApiModelProperty(value = "现象ID")
	private Long phenomenonId;

	/**
	 * 缺陷ID
	 */
	@ApiModelProperty(value = "缺陷ID")
	private Long defectId;

	/**
	 * 票据模板ID
	 */
	@ApiModelProperty(value = "票据模板ID")
	private Long ticketTemplateId;



}
