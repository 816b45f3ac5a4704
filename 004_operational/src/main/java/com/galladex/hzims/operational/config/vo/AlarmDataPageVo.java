/*
 * Alarm page filter holding a station code and an alarm type.
 */
package com.galladex.hzims.operational.config.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class AlarmDataPageVo {

    @ApiModelProperty("站点编号")
    private String code;

    @ApiModelProperty("告警类型")
    private String type;
}
