/*
 * Stand-in for the data platform's com.galladex.hzinfo.dataconfig.entity.Device, not served by any registry:
 * a device of the platform's configuration, looked up by the instance (pid) it belongs to.
 */
package com.galladex.hzinfo.dataconfig.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备
 */
@Data
@ApiModel(value = "Device对象", description = "设备")
public class Device implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "主键id")
	private String id;

	@ApiModelProperty(value = "所属实例id")
	private String pid;

	@ApiModelProperty(value = "设备名称")
	private String name;

}
