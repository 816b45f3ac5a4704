/*
 * Pairs one year-month label with actual and planned generation, giving one point of a generation
 * trend.
 */
package com.galladex.hzims.operational.main.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class PlanGenerationTrendVo {
    @ApiModelProperty(value = "年月")
    private String yearMonth;

    /**
     * Both amounts are primitive doubles, so an unset value reads as 0.0 and is never null.
     */
    @ApiModelProperty(value = "实际发电量")
    private double practicalGeneration;

    @ApiModelProperty(value = "计划发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private double plannedGeneration;
}
