/*
 * One region's power and its share; power is a Float here while the share is a Double.
 */
package com.galladex.hzims.operational.main.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

/**
 * 区域发电量占比对象
 */
@Data
public class AreaPowerScaleVo {

    @ApiModelProperty(value = "机构ID")
    private Long deptId;

    @ApiModelProperty(value = "名称")
    private String name;

    @ApiModelProperty(value = "发电量")
    private Float power;

    @ApiModelProperty(value = "占比")
    private Double scale;
}
