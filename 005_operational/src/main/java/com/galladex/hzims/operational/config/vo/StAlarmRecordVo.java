/*
 * Extends the alarm record entity with display text for the station name, property name and status
 * name; @Data generates accessors for these added fields.
 */
package com.galladex.hzims.operational.config.vo;

import com.galladex.hzims.operational.config.entity.StAlarmRecordEntity;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

@Data
public class StAlarmRecordVo extends StAlarmRecordEntity {
	@ApiModelProperty("站点名称")
	private String stationName;
	@ApiModelProperty("属性名称")
	private String propertyName;
	@ApiModelProperty("状态名称")
	private String statusd;
}
