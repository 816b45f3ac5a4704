/*
 * One named, tagged numeric value with its time string, used as a data point for the run monthly
 * report.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 运行月报数据对象
 */
@Data
public class RunMonthReportDataVo {

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "标识")
    private String signage;

    @ApiModelProperty(value = "值")
    private Double value;

    @ApiModelProperty(value = "时间")
    private String ts;
}
