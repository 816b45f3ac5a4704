/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.model.vo.ModelVO, not served by any registry:
 * a model listed under a model group. The callers only pass it to the front end, which asks for a model's attributes
 * by its signage.
 */
package com.galladex.hzinfo.sdk.v5.model.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 模型
 */
@Data
@ApiModel(value = "ModelVO对象", description = "模型")
public class ModelVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "模型分组id")
	private Long groupId;

	@ApiModelProperty(value = "模型标识")
	private String signage;

	@ApiModelProperty(value = "模型名称")
	private String name;

}
