package com.galladex.hzims.message.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * App推送请求对象
 */
@Data
@ApiModel(value = "App推送请求对象", description = "App推送请求对象")
public class PushReq implements Serializable {

	/**
	 * 平台资源管理模块提供的code
	 */
	@ApiModelProperty(value = "平台资源管理模块提供的code", required = true)
	private String code;

	/**
	 * 标题
	 */
	@ApiModelProperty(value = "标题")
	private String title;

	/**
	 * 消息内容
	 */
	@ApiModelProperty(value = "消息内容")
	private String pushAlert;

}
