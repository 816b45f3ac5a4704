/*
 * Maps one row of hzims_oper_defect_statistics: a defect code with the ids of the people who
 * found, screened, handled and concluded it, plus actual times, hours and the conclusion.
 * OperDefectStatisticsVO extends it with display names.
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
 * 缺陷统计对象
 */
@TableName("hzims_oper_defect_statistics")
@ApiModel(value = "缺陷统计对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class OperDefectStatisticsEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "现象/缺陷编码")
	private String defectCode;

	/**
	 * All four person fields are Long ids that Jackson writes as JSON null when unset.
	 */
	@ApiModelProperty(value = "发现人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long finder;

	@ApiModelProperty(value = "甄别人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long discriminator;

	@ApiModelProperty(value = "处理人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long handler;

	@ApiModelProperty(value = "实际开始时间")
	private Date actStartTime;

	@ApiModelProperty(value = "实际结束时间")
	private Date actEndTime;

	@ApiModelProperty(value = "处理描述")
	private String disposeDesc;

	/**
	 * A boxed Integer, so unrecorded hours are null rather than 0.
	 */
	@ApiModelProperty(value = "检查工时")
	private Integer checkHours;

	@ApiModelProperty(value = "定论人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long conclusionPeople;

	@ApiModelProperty(value = "定论时间")
	private Date conclusionTime;

	/**
	 * Free text.
	 */
	@ApiModelProperty(value = "定论结果")
	private String conclusion;
}
