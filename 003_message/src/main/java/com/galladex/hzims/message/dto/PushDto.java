package com.galladex.hzims.message.dto;

import io.swagger.annotations.ApiModelProperty;
import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.Accessors;

import java.io.Serializable;
import java.util.Map;

/**
 * 推送对象
 */
@Data
@Accessors(chain = true)
@NoArgsConstructor
@AllArgsConstructor
public class PushDto implements Serializable {

	/**
	 * 业务关键字
	 */
	@ApiModelProperty(value = "业务关键字")
	private String businessKey;

	/**
	 * 业务分类。系统通知：system,事务消息：business,日常提醒：dailyRemind,巡检消息：inspect
	 */
	@ApiModelProperty(value = "业务分类。系统通知：system,事务消息：business,日常提醒：dailyRemind,巡检消息：inspect", required = true)
	private String businessClassify;

	/**
	 * 消息类型
	 */
	@ApiModelProperty(value = "消息类型", required = true)
	private String type;

	/**
	 * 扩展参数
	 */
	@ApiModelProperty(value = "扩展参数")
	private Map<String, Object> extras;

	/**
	 * 主题
	 */
	@ApiModelProperty(value = "主题")
	private String subject;

	/**
	 * 内容
	 */
	@ApiModelProperty(value = "内容")
	private String content;

	/**
	 * 平台资源管理模块提供的code
	 */
	@ApiModelProperty(value = "平台资源管理模块提供的code", required = true)
	private String code;

	/**
	 * 定时推送时租户ID
	 */
	@ApiModelProperty(value = "定时推送时租户ID", required = true)
	private String tenantId;

	/**
	 * 定时推送时创建机构
	 */
	@ApiModelProperty(value = "定时推送时创建机构", required = true)
	private Long createDept;

	/**
	 * 定时推送时创建人
	 */
	@ApiModelProperty(value = "定时推送时创建人", required = true)
	private Long createUser;

}
