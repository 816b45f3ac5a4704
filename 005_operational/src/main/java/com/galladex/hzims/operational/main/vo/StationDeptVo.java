/*
 * Links a station code and name to its related organization, held as a string.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 站点机构对象
 */
@Data
public class StationDeptVo {

    @ApiModelProperty(value = "站点编码")
    private String stationId;

    @ApiModelProperty(value = "站点名称")
    private String name;

    @ApiModelProperty(value = "关联机构")
    private String refDept;
}
