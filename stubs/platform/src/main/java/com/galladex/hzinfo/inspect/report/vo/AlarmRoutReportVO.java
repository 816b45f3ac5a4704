/*
 * Stand-in for the inspection platform's com.galladex.hzinfo.inspect.report.vo.AlarmRoutReportVO, not served by
 * any registry: the over-inspection and missed-inspection counts of a department on a day.
 */
package com.galladex.hzinfo.inspect.report.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

/**
 * 巡检过检漏检统计
 */
@Data
@ApiModel(value = "AlarmRoutReportVO对象", description = "巡检过检漏检统计")
public class AlarmRoutReportVO implements Serializable {

	private static final long serialVersionUID = 1L;

	@ApiModelProperty(value = "过检数")
	private Long overNum;

	@ApiModelProperty(value = "漏检数")
	private Long missingNum;

}
