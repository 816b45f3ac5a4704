/*
 * Adds homepage category, industry, station category, page route, enable flag and order to the
 * station entity. When any of the three category fields is null, it goes through NullSerializer
 * and is written as JSON null.
 */
package com.galladex.hzims.operational.station.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;
import com.galladex.hzims.operational.station.entity.StationEntity;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * With Lombok's default settings, the generated equals and hashCode compare only the fields
 * declared here, not the inherited entity fields.
 */
@Data
public class RefStationVo extends StationEntity {
	@ApiModelProperty("首页分类")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer homePageType;

	@ApiModelProperty("所属行业")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer refDomain;

	@ApiModelProperty("站点分类")
	@JsonSerialize(nullsUsing = NullSerializer.class)
	private Integer stationType;

	@ApiModelProperty("页面路由")
	private String router;

	@ApiModelProperty("是否启用")
	private Integer enableFlag;

	@ApiModelProperty("排序")
	private Integer ord;
}
