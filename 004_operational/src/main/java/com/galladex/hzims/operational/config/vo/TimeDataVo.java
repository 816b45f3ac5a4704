/*
 * One data point: its string value, field q, a time string and the realId it belongs to.
 */
package com.galladex.hzims.operational.config.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class TimeDataVo {

    @ApiModelProperty(value = "值")
    private String value;

    @ApiModelProperty(value = "质量值")
    private Integer q;

    @ApiModelProperty(value = "当前这个值的时间，暂时只用于实时数据返回")
    private String time;

    @ApiModelProperty(value = "realId")
    private String realId;
}
