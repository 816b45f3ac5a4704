package com.galladex.hzims.message.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * websocket推送对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ApiModel(value = "websocket推送对象", description = "websocket推送对象")
public class WsPushDto extends PushDto implements Serializable {

	/**
	 * 推送文本
	 */
	@ApiModelProperty(value = "推送文本")
	private String text;

	/**
	 * 是否推送所有人
	 */
	@ApiModelProperty(value = "是否推送所有人")
	private boolean all;

	/**
	 * 推送目标账户ID
	 */
	@ApiModelProperty(value = "推送目标账户ID")
	private List<String> userIdList;

}
