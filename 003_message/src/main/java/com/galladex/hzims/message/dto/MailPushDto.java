package com.galladex.hzims.message.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

import org.springframework.web.multipart.MultipartFile;

/**
 * 邮件推送对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
@Accessors(chain = true)
@ApiModel(value = "邮件推送对象")
public class MailPushDto extends PushDto implements Serializable {

	/**
	 * 邮件类型
	 */
	@ApiModelProperty(value = "邮件类型")
	private Integer mailType;

	/**
	 * 发件人邮箱
	 */
	@ApiModelProperty(value = "发件人邮箱")
	private String fromAccount;

	/**
	 * 收件人邮箱
	 */
	@ApiModelProperty(value = "收件人邮箱", required = true)
	private String[] toAccount;

	/**
	 * 抄送人邮箱
	 */
	@ApiModelProperty(value = "抄送人邮箱")
	private String[] ccAccount;

	/**
	 * 主题
	 */
	@ApiModelProperty(value = "主题", required = true)
	private String subject;

	/**
	 * 附件
	 */
	@ApiModelProperty(value = "附件")
	private List<MultipartFile> appendix;

	/**
	 * 邮件内容
	 */
	@ApiModelProperty(value = "邮件内容", required = true)
	private String text;

	/**
	 * 是否支持邮件
	 */
	@ApiModelProperty(value = "是否支持邮件", required = true)
	private boolean html;



}
