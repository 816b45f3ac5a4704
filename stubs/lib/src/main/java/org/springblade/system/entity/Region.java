/*
 * Stand-in for BladeX org.springblade.system.entity.Region (blade-system API, not served by any registry):
 * an administrative region, as ISysClient.getRegion returns it.
 */
package org.springblade.system.entity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 行政区划实体类
 */
@Data
@ApiModel(value = "Region对象", description = "行政区划")
public class Region implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "区划编号")
	private String code;

	@ApiModelProperty(value = "区划名称")
	private String name;

}
