/*
 * One station node in a station-to-equipment-video tree, with the station's id and name, a video
 * access flag, and child EmVideoVO entries.
 */
package com.galladex.hzims.equipment.vo;

import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.ser.std.NullSerializer;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

import lombok.Data;

@Data
public class StationEmVideoVO {

    @ApiModelProperty(value = "站点ID")
    private String stationId;

    @ApiModelProperty(value = "站点Name")
    private String stationName;

    /**
     * When a null flag is serialized, NullSerializer writes it as a JSON null value.
     */
    @ApiModelProperty(value = "是否为视频接入点")
    @JsonSerialize(nullsUsing = NullSerializer.class)
    private Integer isHikvideo;

    @ApiModelProperty(value = "设备-视频集合")
    private List<EmVideoVO> children;
}
