/*
 * Links a station code, held as a string, to the Long ID of a department.
 */
package com.galladex.hzims.operational.station.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 站点机构对象
 */
@Data
public class StationAndDeptVo {

    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "机构ID")
    private Long deptId;
}
