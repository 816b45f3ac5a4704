/*
 * Carries one area's defect figures for a statistics response, with accessors, equals, hashCode
 * and toString generated by Lombok @Data.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 缺陷统计
 */

@Data
public class CompleteDefectVo{

    @ApiModelProperty(value="区域名称")
    private String areaName;

    @ApiModelProperty(value="缺陷总数")
    private Integer defectCount;

    @ApiModelProperty(value="消缺数")
    private Integer completeCount;

    /**
     * This is the only field here with a null serializer, so a missing rate is written as an
     * explicit JSON null.
     */
    @ApiModelProperty(value="消缺率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double completeRate;

}
