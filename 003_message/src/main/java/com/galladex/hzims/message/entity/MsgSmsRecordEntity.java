/*
 * Holds the record of one SMS send attempt, mapped to the hz_msg_sms_record table, with tenant and
 * audit columns taken from TenantEntity; Lombok generates accessors, both constructors and a
 * builder.
 */
package com.galladex.hzims.message.entity;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 短信日志
 */
@TableName("hz_msg_sms_record")
@ApiModel(value = "短信推送日志对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Builder
public class MsgSmsRecordEntity extends TenantEntity {

	/**
	 * Equality and hash codes include the inherited TenantEntity fields as well.
	 */
	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "业务关键字")
	private String businessKey;

	@ApiModelProperty(value = "业务分类", required = true)
	private String businessClassify;

	/**
	 * The code is only stored here and is not checked by this class.
	 */
	@ApiModelProperty(value = "平台资源模块提供的Code")
	private String smsCode;

	@ApiModelProperty(value = "主题")
	private String subject;

	@ApiModelProperty(value = "内容")
	private String content;

	@ApiModelProperty(value = "手机号码")
	private String phones;

	/**
	 * Boxed Boolean, so null means no outcome was set, unlike false.
	 */
	@ApiModelProperty(value = "是否发送成功")
	private Boolean success;

	@ApiModelProperty(value = "请求参数")
	private String parameters;

	@ApiModelProperty(value = "响应内容")
	private String response;

	/**
	 * Filled independently of response.
	 */
	@ApiModelProperty(value = "错误日志")
	private String errorLog;
}
