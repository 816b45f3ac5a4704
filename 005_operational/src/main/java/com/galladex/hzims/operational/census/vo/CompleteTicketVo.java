/*
 * Carries per-site ticket statistics; every figure, including the rate, is held as a String, so
 * each value is serialized exactly as the text it was set to.
 */
package com.galladex.hzims.operational.census.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 两票统计
 */
@Data
public class CompleteTicketVo {

    @ApiModelProperty(value = "站点名称")
    private String areaName;

    @ApiModelProperty(value = "两票数量")
    private String ticketCount;

    @ApiModelProperty(value = "合格票据数量")
    private String completeCount;

    @ApiModelProperty(value = "合格率")
    private String completeRate;

}
