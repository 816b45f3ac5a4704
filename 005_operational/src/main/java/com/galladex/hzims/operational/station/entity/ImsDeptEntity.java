/*
 * Operations organization row, mapped to its own table, with its name, category, station code,
 * station type and service type.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 运维机构对象
 */
@TableName("hzims_dept")
@ApiModel(value = "运维机构对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class ImsDeptEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "机构名称")
	private String deptName;

	/**
	 * Category and station type are Integer codes; serve type is kept as a string.
	 */
	@ApiModelProperty(value = "机构类型")
	private Integer deptCategory;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	@ApiModelProperty(value = "站点类型")
	private Integer deptType;

	@ApiModelProperty(value = "站点服务类型")
	private String serveType;
}
