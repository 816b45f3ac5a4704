/*
 * Reports one station's electricity use and power as nullable doubles for a census response, with
 * Lombok @Data generating accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class WaterTargetVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "用电量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double use;

    /**
     * The field is named load but labelled power in Swagger, and a null value is written as JSON
     * null.
     */
    @ApiModelProperty(value = "功率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double load;
}
