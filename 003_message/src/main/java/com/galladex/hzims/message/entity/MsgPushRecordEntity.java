/*
 * Tenant-scoped row of the hz_msg_push_record table that logs one App push: its tags, the request
 * parameters sent, the response returned and any error text. It can be built with a builder or
 * with either constructor.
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
 * App推送日志
 */
@TableName("hz_msg_push_record")
@ApiModel(value = "App推送日志对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Builder
public class MsgPushRecordEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Several push tags are stored together in this one string, separated by commas.
	 */
	@ApiModelProperty(value = "推送标签 按逗号分隔")
	private String tags;

	@ApiModelProperty(value = "请求参数")
	private String parameters;

	@ApiModelProperty(value = "响应内容")
	private String response;

	@ApiModelProperty(value = "错误日志")
	private String errorLog;
}
