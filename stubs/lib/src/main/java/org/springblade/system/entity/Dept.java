/*
 * Stand-in for BladeX org.springblade.system.entity.Dept (blade-system API, not served by any registry):
 * an organisation (dept) of the BladeX system service, as ISysClient returns it.
 */
package org.springblade.system.entity;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.ToStringSerializer;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 机构实体类
 */
@Data
@ApiModel(value = "Dept对象", description = "机构")
public class Dept implements Serializable {

	private static final long serialVersionUID = 1L;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "主键")
	private Long id;

	@ApiModelProperty(value = "租户ID")
	private String tenantId;

	@JsonSerialize(using = ToStringSerializer.class)
	@ApiModelProperty(value = "父主键")
	private Long parentId;

	@ApiModelProperty(value = "机构名")
	private String deptName;

	@ApiModelProperty(value = "机构全称")
	private String fullName;

	@ApiModelProperty(value = "机构类型")
	private Integer deptCategory;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	@ApiModelProperty(value = "排序")
	private Integer sort;

}
