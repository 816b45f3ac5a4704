/*
 * Maps one shift-handover record in table hz_ims_duty_rec, tied to a duty by dutyId and scoped to
 * a tenant through TenantEntity. It holds handover and acceptance times, free-text notes for each
 * side, a workflow instance id, an inspection task id, QR code content and a delay flag.
 */
package com.galladex.hzims.operational.duty.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 交接班记录对象 ImsDutyRec
 *
*/
@Data
@EqualsAndHashCode(callSuper = true)
@TableName("hz_ims_duty_rec")
@ApiModel(value = "ImsDutyRec对象", description = "交接班记录对象")
public class ImsDutyRecEntity extends TenantEntity {

	/**
	 * Serialization version for Java object streams; the other duty entities declare the same
	 * number.
	 */
	private static final long serialVersionUID = 4259568798118459986L;

	/**
	 * 值班ID
	 */
	@ApiModelProperty(value = "值班ID")
	private Long dutyId;

	/**
	 * 交班时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "交班时间")
	private Date execTime;

	/**
	 * 接班时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "接班时间")
	private Date acceptTime;

	/**
	 * 交班情况
	 */
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	@ApiModelProperty(value = "交班情况")
	private String dutyInfo;

	/**
	 * 遗留问题
	 */
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	@ApiModelProperty(value = "遗留问题")
	private String leftProblem;

	/**
	 * 接班情况
	 */
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	@ApiModelProperty(value = "接班情况")
	private String acceptInfo;

	/**
	 * 交接班流程实例ID
	 */
	@ApiModelProperty(value = "交接班流程实例ID")
	private String processInstanceId;

	/**
	 * 巡检任务ID
	 */
	@ApiModelProperty(value = "巡检任务ID")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long inspectTaskId;

	/**
	 * 二维码内容
	 */
	@ApiModelProperty(value = "二维码内容")
	private String qrCodeContent;

	/**
	 * 延时状态 0 、未延时  1、延时
	 */
	@ApiModelProperty(value = "延时状态  0 、未延时  1、延时")
	private Integer delayStatus;



}
