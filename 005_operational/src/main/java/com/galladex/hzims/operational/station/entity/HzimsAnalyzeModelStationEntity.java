/*
 * Links a station code to an analysis-model instance code in its own table, one pair per row.
 */
package com.galladex.hzims.operational.station.entity;

import com.baomidou.mybatisplus.annotation.TableName;
import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;
import org.springblade.core.tenant.mp.TenantEntity;

/**
 * 站点模型实例对象
 */
@TableName("hzims_analyze_model_station")
@ApiModel(value = "站点模型实例对象")
@Data
@EqualsAndHashCode(callSuper = true)
public class HzimsAnalyzeModelStationEntity extends TenantEntity {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "站点编码")
	private String stationId;

	@ApiModelProperty(value = "模型实例编码")
	private String instanceCode;
}
