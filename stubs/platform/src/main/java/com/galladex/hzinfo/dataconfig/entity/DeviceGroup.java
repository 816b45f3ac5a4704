/*
 * Stand-in for the data platform's com.galladex.hzinfo.dataconfig.entity.DeviceGroup, not served by any registry:
 * a device group (station), looked up by id.
 */
package com.galladex.hzinfo.dataconfig.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备分组（站点）
 */
@Data
@ApiModel(value = "DeviceGroup对象", description = "设备分组（站点）")
public class DeviceGroup implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "主键id")
	private String id;

	@ApiModelProperty(value = "分组名称")
	private String name;

}
