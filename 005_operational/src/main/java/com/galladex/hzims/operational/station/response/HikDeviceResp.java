/*
 * Lombok-generated data holder that pairs a region's index code with its display name, both kept
 * as plain strings.
 */
package com.galladex.hzims.operational.station.response;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 海康威视区域
 */
@Data
public class HikDeviceResp {

    @ApiModelProperty(value = "区域编码")
    private String indexCode;

    @ApiModelProperty(value = "区域名称")
    private String name;
}
