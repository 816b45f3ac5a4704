/*
 * Payload shape of a websocket message: business classify code and name, business key, subject,
 * content and push time. It can be built with a builder or with either constructor.
 */
package com.galladex.hzims.message.vo;

import com.fasterxml.jackson.annotation.JsonFormat;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import java.io.Serializable;
import java.time.LocalDateTime;

/**
 *
 * websocket推送消息内容
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "websocket推送消息对象")
public class WsMessageVO implements Serializable {

	@ApiModelProperty(value = "业务分类")
	private String businessClassify;

	@ApiModelProperty(value = "业务分类名称")
	private String businessClassifyName;

	@ApiModelProperty(value = "业务关键字")
	private String businessKey;

	@ApiModelProperty(value = "主题")
	private String subject;

	@ApiModelProperty(value = "内容")
	private String content;

	/**
	 * Jackson writes this as text in year-month-day hour:minute:second form, not as an array or a
	 * timestamp.
	 */
	@ApiModelProperty(value = "推送时间")
	@JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
	private LocalDateTime pushTime;

}
