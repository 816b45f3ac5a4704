/*
 * Websocket push record transfer object that adds userId and classify as query parameters on top
 * of the inherited record fields; equality and hashing cover both the inherited and the added
 * fields.
 */
package com.galladex.hzims.message.dto;

import com.galladex.hzims.message.entity.MsgWsRecordEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 * websocket消息推送日志 数据传输对象
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgWsRecordDTO extends MsgWsRecordEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 查询参数：推送目标账户ID
	 */
	@ApiModelProperty(value = "推送目标账户ID")
	private Long userId;

	/**
	 * 查询参数：业务分类
	 */
	@ApiModelProperty(value = "业务分类")
	private String classify;

}
