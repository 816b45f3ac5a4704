/*
 * Stand-in for the data platform's com.galladex.hzinfo.dataconfig.entity.DeviceField, not served by any registry:
 * a point (field) of a device, looked up by device id.
 */
package com.galladex.hzinfo.dataconfig.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备点位
 */
@Data
@ApiModel(value = "DeviceField对象", description = "设备点位")
public class DeviceField implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "主键id")
	private String id;

	@ApiModelProperty(value = "所属设备id")
	private String deviceId;

	@ApiModelProperty(value = "点位名称")
	private String name;

}
