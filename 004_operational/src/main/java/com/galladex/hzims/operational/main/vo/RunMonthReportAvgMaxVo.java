/*
 * Carries an average and a maximum, both held as text, for a monthly run report.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class RunMonthReportAvgMaxVo {

    @ApiModelProperty(value = "平均值")
    private String avgVal;

    @ApiModelProperty(value = "最大值")
    private String maxVal;

}
