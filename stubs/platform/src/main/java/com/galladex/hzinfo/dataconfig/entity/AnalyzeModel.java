/*
 * Stand-in for the data platform's com.galladex.hzinfo.dataconfig.entity.AnalyzeModel, not served by any registry:
 * an analysis model, looked up by name among the released ones.
 */
package com.galladex.hzinfo.dataconfig.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 分析模型
 */
@Data
@ApiModel(value = "AnalyzeModel对象", description = "分析模型")
public class AnalyzeModel implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "主键id")
	private Long id;

	@ApiModelProperty(value = "模型名称")
	private String name;

}
