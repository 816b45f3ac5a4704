/*
 * Groups station views under a stationType code that says how many stations the list covers.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class StationExtendVo {

	@ApiModelProperty("站点类型 1、一个站  2：两个站  3：多个站  4：整个")
	private String stationType;

	@ApiModelProperty("站点对象")
	private List<RefStationVo> stationVoList;
}
