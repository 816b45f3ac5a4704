/*
 * Holds one "second type" work ticket record, tenant-scoped through TenantEntity, with Lombok
 * @Data generating its getters, setters, equals, hashCode and toString. It links a device, a
 * related business task, a team and the people who sign, lead and license the work, plus the
 * planned, licensed and completed times. The QueryField templates on some fields describe how each
 * can filter a query: "%s=#{%s}" gives an exact match, while the LIKE form, where each doubled %%
 * becomes one literal %, gives a substring match, so an emName of "pump" would match "main pump
 * 2". Date-time fields use the pattern yyyy-MM-dd HH:mm:ss for both Spring request binding and
 * JSON. Long and Integer ids marked with NullSerializer are written as an explicit JSON null when
 * unset.
 */
package com.galladex.hzims.ticket.workTicket.entity;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.time.LocalDateTime;

import lombok.Data;
import org.springblade.core.mp.support.QueryField;
import org.springblade.core.tenant.mp.TenantEntity;
import org.springframework.format.annotation.DateTimeFormat;

/**
 * 第二种工作票
 */
@Data
@ApiModel(value = "第二种工作票", description = "第二种工作票")
public class SecondTicketInfoEntity extends TenantEntity implements Serializable {

	/**
	 * Fixed at 1L so that serialized instances stay readable after compatible field changes.
	 * Changing this value makes Java deserialization of previously stored or transmitted objects
	 * fail with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 工作流id
	 */
	@ApiModelProperty(value = "工作流ID")
	@QueryField(condition = "%s=#{%s}")
	private String processInstanceId;
	/**
	 * 设备编码
	 */
	@ApiModelProperty(value = "设备code")
	@QueryField(condition = "%s=#{%s}")
	private String emCode;
	/**
	 * 设备名称
	 */
	@ApiModelProperty(value = "设备名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String emName;
	/**
	 * 票类型
	 */
	@ApiModelProperty(value = "工作票类型")
	@QueryField(condition = "%s=#{%s}")
	private String type;
	/**
	 * 单位
	 */
	@ApiModelProperty(value = "单位")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String company;
	/**
	 * 编号
	 */
	@ApiModelProperty(value = "编号")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String code;
	/**
	 * 关联业务类型
	 */
	@ApiModelProperty(value = "关联业务类型")
	@QueryField(condition = "%s=#{%s}")
	private String taskType;
	/**
	 * 关联业务id
	 */
	@ApiModelProperty(value = "关联业务ID")
	@QueryField(condition = "%s=#{%s}")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long taskId;
	/**
	 * 关联业务名称
	 */
	@ApiModelProperty(value = "关联业务名称")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String taskName;
	/**
	 * 班组
	 */
	@ApiModelProperty(value = "班组")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long classGroup;
	/**
	 * 班组名称
	 */
	@ApiModelProperty(value = "班组名称")
	private String classGroupName;
	/**
	 * 班组成员
	 */
	@ApiModelProperty(value = "班组成员")
	private String classGroupMembers;

	/**
	 * 班组成员手工填写
	 */
	@ApiModelProperty(value = "班组成员手填")
	private String classGroupMembersManual;
	/**
	 * 工作地点及设备名称
	 */
	@ApiModelProperty(value = "工作地点及设备名称")
	private String addressEquName;
	/**
	 * 工作任务内容
	 */
	@ApiModelProperty(value = "工作任务及内容")
	private String workContent;
	/**
	 * 计划开始时间
	 */
	@ApiModelProperty(value = "计划开始时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime planStartTime;
	/**
	 * 计划结束时间
	 */
	@ApiModelProperty(value = "计划结束时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime planEndTime;
	/**
	 * 签发人
	 */
	@ApiModelProperty(value = "签发人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long signer;
	/**
	 * 负责人
	 */
	@ApiModelProperty(value = "负责人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long principal;

	/**
	 * 负责人手工填写
	 */
	@ApiModelProperty(value = "手填值班负责人")
	private String principalManual;
	/**
	 * 许可人
	 */
	@ApiModelProperty(value = "许可人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long licensor;
	/**
	 * 许可时间
	 */
	@ApiModelProperty(value = "许可时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime licenseTime;

	/**
	 * 工作负责人确认工作完成上传图片地址
	 */
	@ApiModelProperty(value = "工作负责人确认工作完成上传图片地址")
	private String confirmImgUrls;


	/**
	 * 工作负责人确认工作完成上传图片名称
	 */
	@ApiModelProperty(value = "工作负责人确认工作完成上传图片名称")
	private String confirmImgFilenames;
	/**
	 * 工作负责人确认工作完成时间
	 */
	@ApiModelProperty(value = "工作负责人确认工作完成时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime confirmWorkTime;
	/**
	 * 许可人确认工作结束时间
	 */
	@ApiModelProperty(value = "许可人确认工作结束时间")
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime licenseEndTime;

	/**
	 * 是否评价
	 */
	@ApiModelProperty(value = "是否评价")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer isEvaluate;


}
