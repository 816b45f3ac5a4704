/*
 * Websocket message history view that adds the display names of the creating and updating users to
 * the inherited history fields.
 */
package com.galladex.hzims.message.vo;

import com.galladex.hzims.message.entity.MsgWsRecordHistoryEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 *
 * websocket消息记录历史 视图实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgWsRecordHistoryVO extends MsgWsRecordHistoryEntity implements Serializable {

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

}
