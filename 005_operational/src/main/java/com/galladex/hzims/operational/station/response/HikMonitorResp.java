/*
 * Lombok-generated data holder for one monitoring point, carrying its camera index code and its
 * camera name as strings.
 */
package com.galladex.hzims.operational.station.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 海康威视监控点
 */
@Data
public class HikMonitorResp {

    @ApiModelProperty(value = "监控点编码")
    private String cameraIndexCode;

    @ApiModelProperty(value = "监控点名称")
    private String cameraName;
}
