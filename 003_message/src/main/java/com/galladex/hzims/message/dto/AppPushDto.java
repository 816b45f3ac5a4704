package com.galladex.hzims.message.dto;

import com.galladex.hzinfo.core.push.enums.PlatformType;
import com.galladex.hzinfo.core.push.enums.PushAudienceType;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.List;

/**
 * app推送对象
 */
@Data
@Accessors(chain = true)
@ApiModel(value = "App推送对象", description = "App推送对象")
public class AppPushDto extends PushDto implements Serializable {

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

	/**
	 * 推送标签
	 */
	@ApiModelProperty(value = "推送标签")
	private PushAudienceType audienceType;

	/**
	 * 是否全平台推送
	 */
	@ApiModelProperty(value = "是否全平台推送")
	private Boolean isAll;

	/**
	 * 推送标签
	 */
	@ApiModelProperty(value = "推送标签")
	private List<String> tags;

	/**
	 * 平台类型
	 */
	@ApiModelProperty(value = "平台类型")
	private PlatformType[] platformTypes;

}
