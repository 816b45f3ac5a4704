/*
 * Holds one safety measure attached to a work ticket as a row of the
 * hzims_work_ticket_safety_measure table, with tenant columns inherited from TenantEntity. Each
 * measure records two stages of work, execution and completion, and each stage has its own person,
 * timestamp and image URL. The QueryField templates pair a column with a parameter: ticketId,
 * measureId, type, pattern and executor match by equality, while measure matches as a substring
 * through LIKE with wildcards on both sides. Null Long ids and sort are written as JSON null
 * through NullSerializer. Both timestamps use yyyy-MM-dd HH:mm:ss for form binding and JSON alike,
 * so a value such as 2000-01-02 03:04:05 reads and writes in one format.
 */
package com.galladex.hzims.ticket.workTicket.entity;

import com.baomidou.mybatisplus.annotation.TableName;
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
 * 工作票安全措施实体类
 */
@Data
@TableName("hzims_work_ticket_safety_measure")
@ApiModel(value = "工作票安全措施", description = "工作票安全措施对象")
public class WorkTicketSafetyMeasureEntity extends TenantEntity implements Serializable {

	/**
	 * The serialized class version is pinned to 1, so Java serialization checks against this
	 * constant rather than against a computed hash; changing it breaks deserialization of
	 * instances written earlier.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 工作票ID
	 */
	@ApiModelProperty(value = "工作票ID")
	@QueryField(condition = "%s=#{%s}")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long    ticketId;
	/**
	 * 分组
	 */
	@ApiModelProperty(value = "分组")
	private Long    matterGroup;
	/**
	 * 安全措施ID
	 */
	@ApiModelProperty(value = "安全措施ID")
	@QueryField(condition = "%s=#{%s}")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long    measureId;
	/**
	 * 安全措施
	 */
	@ApiModelProperty(value = "安全措施")
	@QueryField(condition = "%s LIKE CONCAT('%%',#{%s},'%%')")
	private String  measure;
	/**
	 * 分组类型
	 */
	@ApiModelProperty(value = "分组类型")
	@QueryField(condition = "%s=#{%s}")
	private String  type;
	/**
	 * 类型（1：值班人员添加2：许可人添加）
	 */
	@ApiModelProperty(value = "类型（1：值班人员添加2：许可人添加）")
	@QueryField(condition = "%s=#{%s}")
	private String  pattern;
	/**
	 * 执行人
	 */
	@ApiModelProperty(value = "执行人")
	@QueryField(condition = "%s=#{%s}")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long    executor;
	/**
	 * 执行时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "执行时间")
	private LocalDateTime executeTime;
	/**
	 * 拍照上传图片地址
	 */
	@ApiModelProperty(value = "拍照上传图片地址")
	private String  executeImgUrl;
	/**
	 * 内容执行人
	 */
	@ApiModelProperty(value = "内容执行人")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Long    completer;
	/**
	 * 内容完成时间
	 */
	@DateTimeFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	@ApiModelProperty(value = "内容完成时间")
	private LocalDateTime completeTime;
	/**
	 * 完成内容上传图片地址
	 */
	@ApiModelProperty(value = "完成内容上传图片地址")
	private String  completeImgUrl;
	/**
	 * 执行情况
	 */
	@ApiModelProperty(value = "执行情况")
	private String  executeRemark;
	/**
	 * 操作事项排序
	 */
	@ApiModelProperty(value = "操作事项排序")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer sort;
}
