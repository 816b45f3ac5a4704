/*
 * Reports, for each station, the device online rate and the Fa count as a Lombok @Data bean for
 * statistics output.
 */
package com.galladex.hzims.operational.census.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 各站点设备在线率、Fa投入条数
 */
@Data
public class CompleteOtherVo {

    @ApiModelProperty(value = "站点名称")
    private String stationName;

    @ApiModelProperty(value = "设备在线率")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double onlineRate;

    /**
     * Held as a Double like the rate; a null value is written as JSON null.
     */
    @ApiModelProperty(value = "Fa投入条数")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Double faCount;

}
