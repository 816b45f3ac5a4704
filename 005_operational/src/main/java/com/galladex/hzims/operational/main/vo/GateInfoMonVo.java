/*
 * Holds one dated point for the 30-day series: gate opening as a Double and power use as a Float.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
@ApiModel("年水位曲线/年用电量")
public class GateInfoMonVo {

    @ApiModelProperty("日期")
    private String day;

    @ApiModelProperty("30天闸门开度")
    private Double gateOpening;

    @ApiModelProperty("30天用电量")
    private Float usePower;

}
