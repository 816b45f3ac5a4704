/*
 * Pairs a year with its monthly generation records, with accessors generated by Lombok.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

/**
* 年发电对象
*/
@Data
@ApiModel("年发电对象")
public class PowerYearVo {

	@ApiModelProperty("年份")
	private Integer year;

	/**
	 * Nothing here checks that the list holds twelve entries or is in month order.
	 */
	@ApiModelProperty("月发电量集合:由1-12月组合")
	private List<PowerMonthVo> powerMonthVoList;

}
