/*
 * Groups a list of WaterFlowDataVo entries under one station name, with Lombok @Data generating
 * the accessors.
 */
package com.galladex.hzims.operational.census.vo;

import io.swagger.annotations.ApiModelProperty;
import lombok.Data;

import java.util.List;

@Data
public class WaterFlowResponseVo {

    @ApiModelProperty(value = "站点名称")
    private String station;

    @ApiModelProperty(value = "站点集合")
    private List<WaterFlowDataVo> datas;
}
