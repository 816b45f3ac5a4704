/*
 * Common base for message push logs. It carries the tenant fields plus business key, business
 * classify, message type, subject, content and resource code. It names no table itself; a subclass
 * such as MailLogEntity maps it to one.
 */
package com.galladex.hzims.message.entity.log;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 消息推送日志 基类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "消息推送日志对象", description = "消息推送日志对象")
public class MessageLogEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * 业务关键字
	 */
	@ApiModelProperty(value = "业务关键字")
	private String businessKey;

	/**
	 * 业务分类
	 */
	@ApiModelProperty(value = "业务分类")
	private String businessClassify;

	/**
	 * 消息类型
	 */
	@ApiModelProperty(value = "消息类型")
	private String type;

	/**
	 * 主题
	 */
	@ApiModelProperty(value = "主题")
	private String subject;

	/**
	 * 内容
	 */
	@ApiModelProperty(value = "内容")
	private String content;

	/**
	 * 平台资源管理模块提供的code
	 */
	@ApiModelProperty(value = "平台资源管理模块提供的code")
	private String code;

}
