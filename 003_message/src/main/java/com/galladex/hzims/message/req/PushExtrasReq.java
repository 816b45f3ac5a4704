package com.galladex.hzims.message.req;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * App及websocket推送请求对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ApiModel(value = "App及websocket推送请求对象", description = "App及websocket推送请求对象")
public class PushExtrasReq extends PushReq implements Serializable {

	/**
	 * 消息类型
	 */
	@ApiModelProperty(value = "消息类型")
	private String type;

	/**
	 * 业务分类
	 */
	@ApiModelProperty(value = "业务分类", required = true)
	private String businessClassify;

}
