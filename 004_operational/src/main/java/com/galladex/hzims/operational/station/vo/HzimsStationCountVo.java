/*
 * Holds the number of stations for one station type, with accessors generated by Lombok @Data.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class HzimsStationCountVo {

	@ApiModelProperty("站点类型")
	private Integer stationType;
	@ApiModelProperty("站点数量")
	private Integer stationCount;
}
