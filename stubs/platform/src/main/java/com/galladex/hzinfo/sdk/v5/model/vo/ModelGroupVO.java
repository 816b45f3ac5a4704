/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.model.vo.ModelGroupVO, not served by any
 * registry: a node of the model group tree ("设备模型树"). The callers only pass it to the front end; it holds what a
 * tree node needs.
 */
package com.galladex.hzinfo.sdk.v5.model.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

/**
 * 模型分组
 */
@Data
@ApiModel(value = "ModelGroupVO对象", description = "模型分组")
public class ModelGroupVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "模型分组id")
	private Long id;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "上级分组id")
	private Long parentId;

	@ApiModelProperty(value = "分组名称")
	private String name;

	@ApiModelProperty(value = "下级分组")
	private List<ModelGroupVO> children;

}
