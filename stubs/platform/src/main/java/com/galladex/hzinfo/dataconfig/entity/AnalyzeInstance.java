/*
 * Stand-in for the data platform's com.galladex.hzinfo.dataconfig.entity.AnalyzeInstance, not served by any
 * registry: an analysis instance, i.e. a device (by its code) instantiated from an analysis model. The callers read
 * the id and create instances from a device code, a name and a model id.
 */
package com.galladex.hzinfo.dataconfig.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 分析实例
 */
@Data
@ApiModel(value = "AnalyzeInstance对象", description = "分析实例")
public class AnalyzeInstance implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "主键id")
	private Long id;

	@ApiModelProperty(value = "实例编码（设备编码）")
	private String code;

	@ApiModelProperty(value = "实例名称")
	private String name;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "分析模型id")
	private Long modelId;

}
