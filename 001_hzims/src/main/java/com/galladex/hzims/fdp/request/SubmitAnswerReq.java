/*
 * Submits the answers for one device at a station. It holds fields that identify the station and
 * the device, plus the list of per-question answers.
 */
package com.galladex.hzims.fdp.request;

import com.alibaba.fastjson.annotation.JSONField;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;
import java.util.List;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

/**
 * 提交答案
 *
 **/
@Data
@ApiModel(value = "提交答案")
public class SubmitAnswerReq implements Serializable{
	/**
	 * Bean validation enforces only the NotNull and NotEmpty fields. Index and instanceId are
	 * marked required in the API docs but are not checked.
	 */
	@NotNull
	@ApiModelProperty(value = "站点类型", required = true)
	private Integer stationType;

	private Integer type;

	/**
	 * NotEmpty rejects both null and zero-length strings for emCode and emName.
	 */
	@NotEmpty
	@ApiModelProperty(value = "设备编码", required = true)
	private String emCode;

	@NotEmpty
	@ApiModelProperty(value = "设备名称", required = true)
	private String emName;

	@NotNull
	@ApiModelProperty(value = "站点ID", required = true)
	private String stationId;

	@ApiModelProperty(value = "机组序号", required = true)
	private Integer index;

	@ApiModelProperty(value = "物模型ID", required = true)
	private String instanceId;

	@NotNull
	@ApiModelProperty(value = "设备类型", required = true)
	private String deviceType;

	/**
	 * In fastjson, this list travels under the JSON key data.
	 */
	@JSONField(name = "data")
	@ApiModelProperty(value = "站点问题数据", required = true)
	private List<AnswerFormatReq> answerFormatList;
}
