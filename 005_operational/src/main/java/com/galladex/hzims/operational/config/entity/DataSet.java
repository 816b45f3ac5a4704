/*
 * Carries a live value for a monitored property together with fault-probability fields. Unlike the
 * table entities here, it has no @TableName, yet it still extends TenantEntity.
 */
package com.galladex.hzims.operational.config.entity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 关注属性实时数据
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataSet extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "监测点ID")
	private String realId;

	@ApiModelProperty(value = "属性名称")
	private String propertyName;

	/**
	 * The annotated codes are 1 and 2; both value and time stay as Strings whatever the property
	 * type.
	 */
	@ApiModelProperty(value = "属性类型：1-开关量，2-数值")
	private Integer propertyType;

	@ApiModelProperty(value = "质量位")
	private Integer q;

	@ApiModelProperty(value = "时间")
	private String time;

	@ApiModelProperty(value = "值")
	private String value;

	/**
	 * A boxed Double, so it is null when no probability has been set.
	 */
	@ApiModelProperty(value = "FDP故障概率")
	private Double fdpRate;

	@ApiModelProperty(value = "FDP故障ID")
	private String fdpFaultId;

	@ApiModelProperty(value = "FDP监测点ID")
	private String fdpMonitorId;
}
