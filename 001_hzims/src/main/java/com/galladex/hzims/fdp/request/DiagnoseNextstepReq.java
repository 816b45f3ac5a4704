/*
 * Asks for the next fault-diagnosis step, starting from the first fault found.
 */
package com.galladex.hzims.fdp.request;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

/**
 * 故障诊断下一步
 *
 **/
@Data
public class DiagnoseNextstepReq {
	/**
	 * In fastjson, the tenant ID is read and written under the JSON key stationId, not tenantId.
	 */
	@ApiModelProperty("租户ID")
	@JSONField(name = "stationId")
	private String tenantId;

	@ApiModelProperty(value = "诊断中最先发现的那个故障ID", required = true)
	private String exist;
}
