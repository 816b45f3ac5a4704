/*
 * Holds a station name, an electricity figure and a detail text for a census response, with Lombok
 * @Data generating accessors, equals, hashCode and toString.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class ElectricGenerationVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * Jackson's NullSerializer writes a null figure as JSON null.
     */
    @ApiModelProperty(value = "发容量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double electricGeneration;

    @ApiModelProperty(value = "详情")
    private String detail;
}
