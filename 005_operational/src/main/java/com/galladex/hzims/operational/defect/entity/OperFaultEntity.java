/*
 * Maps one row of table hzims_oper_fault to a tenant-scoped fault record holding the equipment
 * model, code, name, type, level, planned hours and free text on solution, work standards and
 * safety warnings. The QueryField templates are format strings: the first %s takes the column and
 * the second the parameter name.
 */
package com.galladex.hzims.operational.defect.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 故障表
 */
@Data
@TableName("hzims_oper_fault")
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "故障表", description = "故障表")
public class OperFaultEntity extends TenantEntity {

	private static final long serialVersionUID = 5736070597136280237L;
	/**
	 * When modelId is null, NullSerializer writes it to JSON as an explicit null.
	 */
	@JsonSerialize( nullsUsing = NullSerializer.class )
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty("设备模型ID来源于数据平台的设备模型作为设备类型")
	private Long modelId;
	/**
	 * %% in the template becomes a literal %, so the value is wrapped in wildcards; a faultCode of
	 * "F1" matches any code containing F1.
	 */
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	@ApiModelProperty(value = "故障编号")
	private String faultCode;
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	@ApiModelProperty(value = "故障名称")
	private String faultName;
	/**
	 * Exact match on the stored integer key rather than a partial match.
	 */
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty(value = "故障类型：字典key：faultType")
	private Integer faultType;
	@ApiModelProperty(value = "描述")
	private String descripiton;
	@QueryField(condition = "%s=#{%s}")
	@ApiModelProperty(value = "故障等级: 字段key: faultLevel")
	private String faultLevel;
	/**
	 * Like modelId, a null planHours is written to JSON as an explicit null.
	 */
	@JsonSerialize( nullsUsing = NullSerializer.class )
	@ApiModelProperty(value = "计划工时")
	private Integer planHours;
	@ApiModelProperty(value = "故障解决方法")
	private String solution;
	@ApiModelProperty(value = "操作规范")
	private String workStandards;
	@ApiModelProperty(value = "安全告警")
	private String safeInfos;
}
