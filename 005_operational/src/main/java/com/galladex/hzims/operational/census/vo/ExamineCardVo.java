/*
 * Pairs a station name with the count and total amount of its maintenance cards for a census
 * response, with Lombok @Data generating the accessors.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ExamineCardVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * Both numbers are boxed types, so they can be null, and NullSerializer writes a null value as
     * JSON null.
     */
    @ApiModelProperty(value = "检修卡数量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer cardCount;

    @ApiModelProperty(value = "检修卡总额")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double cardTotal;
}
