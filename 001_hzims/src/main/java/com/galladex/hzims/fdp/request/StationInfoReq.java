/*
 * Request body describing one station to submit. It can be built with the Lombok builder or either
 * constructor. @NoArgsConstructor is needed because @Builder alone leaves only the all-args
 * constructor, and a no-args one is what bean-style deserialisers use.
 */
package com.galladex.hzims.fdp.request;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 提交站点信息
 **/
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@ApiModel(value = "提交站点信息")
public class StationInfoReq implements Serializable {
	@ApiModelProperty(value = "站点ID", required = true)
	private String stationId;

	@ApiModelProperty(value = "站点名称")
	private String stationName;

	/**
	 * A plain Integer type code; the values that mean hydropower station or pump station are not
	 * set here.
	 */
	@ApiModelProperty(value = "站点类型，水电站或泵站", required = true)
	private Integer type;

	@ApiModelProperty(value = "站点描述")
	private String stationDesc;
}
