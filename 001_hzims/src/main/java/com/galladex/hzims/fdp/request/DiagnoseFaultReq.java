/*
 * Request body that sets a fault's state by hand: which fault, an optional diagnosis task, the new
 * state value, how long it lasts, its priority and who set it. Fastjson renames one field on the
 * wire.
 */
package com.galladex.hzims.fdp.request;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.Data;

/**
 * 手动更新故障状态
 **/
@Data
@ApiModel(value = "手动更新故障状态")
public class DiagnoseFaultReq implements Serializable {
	/**
	 * Fastjson reads and writes this field under the JSON key stationId, not tenantId.
	 */
	@ApiModelProperty("租户ID")
	@JSONField(name = "stationId")
	private String tenantId;

	@ApiModelProperty(value = "故障ID", required = true)
	private String faultId;

	@ApiModelProperty("智能诊断任务ID")
	private String taskId;

	/**
	 * The state is a Double rather than an integer code, so fractional state values pass through
	 * unchanged.
	 */
	@ApiModelProperty("故障状态值")
	private Double status;

	@ApiModelProperty("状态有效时长")
	private Integer lifeTime;

	@ApiModelProperty("优先级")
	private Integer priority;

	@ApiModelProperty("创建人")
	private String createUser;
}
