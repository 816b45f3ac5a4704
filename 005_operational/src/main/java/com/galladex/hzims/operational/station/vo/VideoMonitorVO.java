/*
 * Adds a station name to the station video type entity. Because callSuper is true, equals and
 * hashCode also cover the inherited fields.
 */
package com.galladex.hzims.operational.station.vo;

import com.galladex.hzims.operational.station.entity.StationVideoTypeEntity;
import io.swagger.annotations.ApiModelProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 站点视频监控
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class VideoMonitorVO extends StationVideoTypeEntity {

    private static final long serialVersionUID = 1L;

    @ApiModelProperty(value = "站点名称")
    private String stationName;
}
