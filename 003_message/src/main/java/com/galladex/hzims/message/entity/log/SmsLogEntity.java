/*
 * Maps hzims_sms_log rows to an SMS log record, adding recipient phones and template parameters to
 * the inherited message log fields.
 */
package com.galladex.hzims.message.entity.log;

import com.baomidou.mybatisplus.annotation.TableName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel(value = "短信日志对象", description = "短信日志对象")
@TableName("hzims_sms_log")
public class SmsLogEntity extends MessageLogEntity implements Serializable {

	/**
	 * The field is marked required only in the API docs annotation, and nothing here checks it.
	 */
	@ApiModelProperty(value = "接受短信的手机号", required = true)
	private String phones;

	@ApiModelProperty(value = "短信模板参数")
	private String paramsJson;
}
