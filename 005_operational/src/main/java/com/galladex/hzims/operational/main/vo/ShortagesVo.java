/*
 * Carries one region's defect-elimination figures for the current month on the home page: the
 * total and the number eliminated.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 首页-区域当月执行情况-消缺
 *
 */
@Data
@ApiModel(value = "首页-区域当月执行情况-消缺")
public class ShortagesVo {


	@ApiModelProperty("消缺总数")
	private Integer shortagesSum;

	@ApiModelProperty("消缺数")
	private Integer shortages;


}
