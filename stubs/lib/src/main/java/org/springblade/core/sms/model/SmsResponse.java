/*
 * Stand-in for BladeX org.springblade.core.sms.model.SmsResponse (blade-starter-sms, not served by any registry):
 * the answer of blade-resource's ISmsClient.sendMessage.
 */
package org.springblade.core.sms.model;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 短信发送结果
 */
@Data
@ApiModel(value = "SmsResponse对象", description = "短信发送结果")
public class SmsResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "是否发送成功")
	private boolean success;

	@ApiModelProperty(value = "短信平台返回码")
	private Integer code;

	@ApiModelProperty(value = "短信平台返回信息")
	private String msg;

}
