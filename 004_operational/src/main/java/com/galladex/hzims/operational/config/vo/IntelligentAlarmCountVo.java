/*
 * Count of alarms for one alarm type, carrying the type code and its display name.
 */
package com.galladex.hzims.operational.config.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class IntelligentAlarmCountVo {

    @ApiModelProperty("告警类型")
    private String type;

    @ApiModelProperty("告警类型名称")
    private String name;

    @ApiModelProperty("告警数量")
    private Long count;
}
