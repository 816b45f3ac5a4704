/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.device.vo.VirtualDeviceDTO, not served by any
 * registry: a virtual device to instantiate from a model in a project (station).
 */
package com.galladex.hzinfo.sdk.v5.device.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 虚拟设备
 */
@Data
@ApiModel(value = "VirtualDeviceDTO对象", description = "虚拟设备")
public class VirtualDeviceDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "项目id（站点编码）")
	private String projectId;

	@ApiModelProperty(value = "设备编码")
	private String deviceCode;

	@ApiModelProperty(value = "设备名称")
	private String deviceName;

	@ApiModelProperty(value = "模型标识")
	private String modelSignage;

}
