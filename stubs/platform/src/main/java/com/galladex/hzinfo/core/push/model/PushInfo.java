/*
 * Stand-in for the data platform's push model com.galladex.hzinfo.core.push.model.PushInfo, not served by any
 * registry: one app push (template code, title, alert, content, extras, platforms, receivers) as handed to
 * blade-resource's IPushClient.
 */
package com.galladex.hzinfo.core.push.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.util.Map;

/**
 * 推送消息
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "PushInfo对象", description = "推送消息")
public class PushInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "推送编码")
	private String code;

	@ApiModelProperty(value = "标题")
	private String title;

	@ApiModelProperty(value = "通知内容")
	private String alert;

	@ApiModelProperty(value = "消息内容")
	private String content;

	@ApiModelProperty(value = "附加字段")
	private Map<String, String> extras;

	@ApiModelProperty(value = "推送平台")
	private PushPlatform platform;

	@ApiModelProperty(value = "推送目标")
	private PushAudience audience;

}
