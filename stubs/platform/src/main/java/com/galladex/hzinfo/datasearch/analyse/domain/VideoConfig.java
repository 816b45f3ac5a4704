/*
 * Stand-in for the data platform's com.galladex.hzinfo.datasearch.analyse.domain.VideoConfig, not served by any
 * registry: a video configured on an analysis object (device).
 */
package com.galladex.hzinfo.datasearch.analyse.domain;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 分析对象视频配置
 */
@Data
@ApiModel(value = "VideoConfig对象", description = "分析对象视频配置")
public class VideoConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "分析对象编码（设备编码）")
	private String analyzeCode;

}
