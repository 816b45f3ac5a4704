/*
 * Stand-in for the data platform SDK's com.galladex.hzinfo.sdk.v5.device.vo.DeviceInstanceAttrVO, not served by any
 * registry: an attribute of a device instance's online model. The callers only pass it to the front end; it holds
 * the attribute's signage and name.
 */
package com.galladex.hzinfo.sdk.v5.device.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 设备实例物模型属性
 */
@Data
@ApiModel(value = "DeviceInstanceAttrVO对象", description = "设备实例物模型属性")
public class DeviceInstanceAttrVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "属性标识")
	private String signage;

	@ApiModelProperty(value = "属性名称")
	private String name;

}
