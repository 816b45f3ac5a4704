/*
 * App push record view that adds the display names of the creating and updating users to the
 * inherited record fields.
 */
package com.galladex.hzims.message.vo;

import com.galladex.hzims.message.entity.MsgPushRecordEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.io.Serializable;

/**
 *
 * App推送日志 视图实体
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class MsgPushRecordVO extends MsgPushRecordEntity implements Serializable {

	@ApiModelProperty(value = "创建人名称")
	private String createUserName;

	@ApiModelProperty(value = "更新人名称")
	private String updateUserName;

}
