/*
 * One row of a per-user unread message tally: a business classify and the number of unread
 * messages that fall under it.
 */
package com.galladex.hzims.message.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 *
 * 个人未读消息统计（按业务分类）
 */
@Data
@ApiModel(value = "未读消息统计对象")
public class UnreadMsgCountVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "业务分类")
	private String businessClassify;

	@ApiModelProperty(value = "未读消息数")
	private Integer count;

}
