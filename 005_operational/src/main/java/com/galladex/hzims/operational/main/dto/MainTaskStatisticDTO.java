/*
 * Carries one task type's statistics: its code and name, the total and finished task counts, and a
 * completion rate that the caller supplies, since nothing here computes it.
 */
package com.galladex.hzims.operational.main.dto;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.io.Serializable;

@Data
public class MainTaskStatisticDTO implements Serializable {

    @ApiModelProperty(value = "类型")
    private String type;

    @ApiModelProperty(value = "类型名称")
    private String typeName;

    /**
     * nullsUsing NullSerializer writes an unset count as JSON null, not as zero.
     */
    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "任务总数")
    private Integer taskTotal;

    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "完成数量")
    private Integer taskFinishAmount;

    @JsonSerialize(nullsUsing = NullSerializer.class)
    @ApiModelProperty(value = "完成率")
    private Double finishRate;

}
