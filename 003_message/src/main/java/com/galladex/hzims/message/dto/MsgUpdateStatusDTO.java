/*
 * Request body for marking messages as read; ids holds one or more message ids as a single
 * comma-separated string.
 */
package com.galladex.hzims.message.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 更新消息状态（设为已读）对象
 */
@Data
@ApiModel(value = "更新消息状态对象")
public class MsgUpdateStatusDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "消息ID，多个按逗号分隔")
	private String ids;

}
