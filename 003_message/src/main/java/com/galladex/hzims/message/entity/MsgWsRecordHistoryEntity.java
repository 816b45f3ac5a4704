/*
 * Tenant-scoped row of the hz_msg_ws_record_history table that keeps a websocket message after the
 * fact: the target account, the business classify, the title, the request body sent and any error
 * text. It can be built with a builder or with either constructor.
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
 * websocket消息记录历史
 */
@TableName("hz_msg_ws_record_history")
@ApiModel(value = "websocket消息记录历史对象")
@Data
@AllArgsConstructor
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@Builder
public class MsgWsRecordHistoryEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "推送目标账户ID")
	private Long userId;

	@ApiModelProperty(value = "业务分类")
	private String classify;

	@ApiModelProperty(value = "标题")
	private String title;

	@ApiModelProperty(value = "请求内容")
	private String reqBody;

	@ApiModelProperty(value = "错误日志")
	private String errorLog;
}
