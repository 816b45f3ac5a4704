/*
 * Pairs a station's planned and actual power generation with a completion rate for a statistics
 * response; Lombok @Data generates the accessors.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 *
 * 按站点统计发电量完成情况
 */
@Data
public class CompleteGenerationVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * Each numeric field in this class writes a null value as an explicit JSON null through
     * Jackson's NullSerializer.
     */
    @ApiModelProperty(value = "计划发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double planGeneration;

    @ApiModelProperty(value = "实际发电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double realityGeneration;

    @ApiModelProperty(value = "完成率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double completeRate;

}
