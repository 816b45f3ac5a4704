/*
 * Serializable data holder that pairs a diagnosis monitor entity with an analysis instance field.
 * Lombok generates the accessors, equals, hashCode and toString, and the Swagger annotations
 * describe both properties in the API docs.
 */
package com.galladex.hzims.monitor.dto;

import com.galladex.hzims.fdp.entity.FdpMonitorEntity;
import com.galladex.hzinfo.datasearch.analyse.vo.AnalyzeInstanceFieldVO;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * @description: 监测点数据平台数据绑定对象
 **/
@Data
@ApiModel("监测点数据平台数据绑定对象")
public class FdpMonitorBindingDTO implements Serializable {

	private static final long serialVersionUID = -7213420306729762835L;
	/**
	 * 智能诊断监测点表对象
	 */
	@ApiModelProperty(value = "智能诊断监测点表对象")
	private FdpMonitorEntity monitorEntity;

	/**
	 * 分析实例字段
	 */
	@ApiModelProperty(value = "分析实例字段")
	private AnalyzeInstanceFieldVO analyzeInstanceFieldVO;
}
