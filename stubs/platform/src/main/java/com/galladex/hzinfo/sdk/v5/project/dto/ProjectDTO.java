/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.project.dto.ProjectDTO, not served by any
 * registry: a project (a station) registered on the data platform with its data source.
 */
package com.galladex.hzinfo.sdk.v5.project.dto;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 项目
 */
@Data
@ApiModel(value = "ProjectDTO对象", description = "项目")
public class ProjectDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "项目id（站点编码）")
	private String id;

	@ApiModelProperty(value = "项目名称")
	private String name;

	@ApiModelProperty(value = "来源")
	private Integer source;

	@ApiModelProperty(value = "密钥")
	private String secretKey;

	@ApiModelProperty(value = "监听类型（数据来源）")
	private String listenKind;

}
