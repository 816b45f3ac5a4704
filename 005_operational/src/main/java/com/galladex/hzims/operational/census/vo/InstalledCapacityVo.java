/*
 * Holds a station name, its installed capacity and a detail text for a census response, with
 * Lombok @Data providing accessors and equality.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

@Data
public class InstalledCapacityVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    /**
     * A null capacity is written as JSON null.
     */
    @ApiModelProperty(value = "装机容量")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double installedCapacity;

    @ApiModelProperty(value = "详情")
    private String detail;
}
