/*
 * Push statistics for one push type, appPush or smsPush as the field doc states, with total,
 * successful and failed push counts.
 */
package com.galladex.hzims.message.vo.statistic;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 *
 * 消息推送统计结果
 */
@Data
@ApiModel(value = "消息推送统计对象")
public class MsgPushStatisticVO implements Serializable {

	@ApiModelProperty(value = "推送类型：appPush/smsPush")
	private String type;

	@ApiModelProperty(value = "推送次数")
	private Integer pushCount;

	@ApiModelProperty(value = "推送成功次数")
	private Integer successCount;

	@ApiModelProperty(value = "推送失败次数")
	private Integer failCount;

}
