/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.model.vo.ModelAttrVO, not served by any registry:
 * an attribute of a model. The callers only pass it to the front end; it holds the attribute's signage and name.
 */
package com.galladex.hzinfo.sdk.v5.model.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 模型属性
 */
@Data
@ApiModel(value = "ModelAttrVO对象", description = "模型属性")
public class ModelAttrVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "所属模型标识")
	private String modelSignage;

	@ApiModelProperty(value = "属性标识")
	private String signage;

	@ApiModelProperty(value = "属性名称")
	private String name;

}
