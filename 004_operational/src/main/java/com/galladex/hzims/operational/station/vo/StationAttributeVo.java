/*
 * Adds a display flag to the station attribute entity for centralized monitoring.
 */
package com.galladex.hzims.operational.station.vo;

import com.galladex.hzims.operational.station.entity.StationAttributeEntity;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
@ApiModel("站点集中监控")
public class StationAttributeVo extends StationAttributeEntity implements Serializable {

	/**
	 * Being a Boolean object, the flag starts as null, so unset, true and false are three distinct
	 * states.
	 */
	@ApiModelProperty("站点集中监控属性配置是否显示")
	private Boolean enableShow;
}
