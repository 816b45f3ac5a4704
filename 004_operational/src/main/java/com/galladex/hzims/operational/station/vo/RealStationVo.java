/*
 * Carries one station's real-time view: its identity, owning department, weather, total active
 * power, forebay water levels, devices, status and sort key. Java serialization of an instance
 * also needs the WeatherVo and every RealDeviceVo it holds to be serializable.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class RealStationVo implements Serializable {
	@ApiModelProperty("站点Id")
	private String stationCode;
	@ApiModelProperty("站点名称")
	private String stationName;
	@ApiModelProperty("站点机构Id")
	private Long stationDeptId;
	@ApiModelProperty("站点类型")
	private String serverType;
	@ApiModelProperty("当前天气")
	private WeatherVo nowWater;
	@ApiModelProperty("总有功率")
	private Double powerSum;
	@ApiModelProperty("降水")
	private String precipitation;
	@ApiModelProperty("最大前池水位")
	private Double waterLevelMax;
	@ApiModelProperty("前池水位")
	private Double waterLevel;
	/**
	 * Nothing here initializes the list, so it is null until a caller sets it.
	 */
	@ApiModelProperty("设备集合")
	private List<RealDeviceVo> deviceList;
	@ApiModelProperty("站点状态 : 0-正常 1-数据中断")
	private Integer status;
	@ApiModelProperty("排序")
	private Integer sort;
}
